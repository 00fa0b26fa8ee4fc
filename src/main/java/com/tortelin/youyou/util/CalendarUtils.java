/*
 * Builds a date-picker dialog around a times-square CalendarPickerView and reports the chosen
 * dates through a callback. One shared instance keeps the most recently built dialog in mDialog. A
 * showCalendarInDialog overload must run first to build it, show() then displays it, and clear()
 * drops the reference. The range overload reports the first date, last date and count; the single
 * overload reports one date.
 */
package com.tortelin.youyou.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;
import java.util.List;

public class CalendarUtils {

	/**
	 * Only the last built dialog is kept, so building again replaces the earlier one.
	 */
	private AlertDialog mDialog;
	private static CalendarUtils instance;

	
	public interface DateListener {
		/** 开始时间， 结束时间， 选中的日期个数 */
		void date(long startTime, long endTime, int size);
	}
	public interface SingleDateListener{
		void date(long date);
	}

	/**
	 * Creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static CalendarUtils getInstance() {
		if (instance == null) {
			instance = new CalendarUtils();
		}
		return instance;
	}

	/**
	 * 创建日历对话框，调用 show() 显示
	 */
	public void showCalendarInDialog(final Context context,final CalendarPickerView calendarPickerView, final DateListener dateListener) {
		mDialog = new AlertDialog.Builder(context)
				.setTitle("日历")
				.setView(calendarPickerView)
				.setNeutralButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// With no selection, a toast asks the user to pick a date and the listener
						// is not called. Otherwise the first and last entries bound the range:
						// selecting the 3rd, 4th and 5th gives start 3rd, end 5th, size 3.
						List<Date> dates = calendarPickerView.getSelectedDates();
						if (dates.size() == 0)  {
							T.showShort(context, "请选择日期...");
						}else {
							dateListener.date(dates.get(0).getTime(), dates.get(dates.size()-1).getTime(), dates.size());
						}
					}
				}).create();
		mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		mDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// Runs the picker's dialog sizing adjustment each time the dialog is shown.
				calendarPickerView.fixDialogDimens();
			}
		});
	}

	public void showCalendarInDialog(final Context context,final CalendarPickerView calendarPickerView, final SingleDateListener dateListener) {
		mDialog = new AlertDialog.Builder(context)
				.setTitle("日历")
				.setView(calendarPickerView)
				.setNeutralButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						List<Date> dates = calendarPickerView.getSelectedDates();
						if (dates.size() == 0)  {
							T.showShort(context, "请选择日期...");
						}else {
							// The empty check above guards this call, so getSelectedDate is read
							// only when some date is selected.
							dateListener.date(calendarPickerView.getSelectedDate().getTime());
						}
					}
				}).create();
		mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		mDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				calendarPickerView.fixDialogDimens();
			}
		});
	}
	
	/**
	 * Does nothing until an overload has built a dialog, or after clear().
	 */
	public void show(){
		if (mDialog != null) {
			mDialog.show();
		}
	}

	public void clear() {
		mDialog = null;
	}

}
