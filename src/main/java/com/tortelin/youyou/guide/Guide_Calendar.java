/*
 * Lets a guide pick one of their services, see its blocked dates on a one-year multi-select
 * calendar, change them and send them back as date ranges. onCreateView binds the views and runs
 * initEvent. initEvent creates the presenter, asks it for the guide's services, puts a placeholder
 * entry in the spinner and sets the calendar from today to a year ahead. The presenter answers
 * through setOptions, setDate(DisabledDate) and the loading, error and toast methods. Choosing a
 * real service resets the calendar and asks for that service's blocked dates, and the confirm
 * button groups the selected days into begin/end ranges for the presenter.
 */
package com.tortelin.youyou.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.SpinnerAdapter;
import com.tortelin.youyou.base.BaseFragment;
import com.tortelin.youyou.entity.DisabledDate;
import com.tortelin.youyou.entity.JsonDate;
import com.tortelin.youyou.entity.ProductOptions;
import com.tortelin.youyou.presenters.GuideCalendarPresenter;
import com.tortelin.youyou.presenters.impl.GuideCalendarPresenterImpl;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.L;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.view.GuideCalendarView;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Guide_Calendar extends BaseFragment implements GuideCalendarView, View.OnClickListener {

    @Bind(R.id.calendar)
    CalendarPickerView calendar;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.serviceSpinner)
    Spinner serviceSpinner;

    /**
     * End of the picker range; it is set in initEvent and reused each time a spinner item is
     * chosen.
     */
    private final Calendar nextYear = Calendar.getInstance();
    /**
     * Milliseconds in one day, 86,400,000, used both to step dates and to count whole days.
     */
    private final long oneDay = 24 * 60 * 60 * 1000;
    private SpinnerAdapter mAdapter;
    private List<ProductOptions.Data> mList;
    private GuideCalendarPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_calendar, container, false);
        ButterKnife.bind(this, view);
        initEvent();
        return view;
    }

    private void initEvent() {

        mPresenter = new GuideCalendarPresenterImpl(this);
        // The reply lands in setOptions, which appends to the mList that initOptions creates.
        mPresenter.getGuideProductOptions();
        initOptions();
        // The picker range runs from today to one year later, also when the view is recreated.
        nextYear.setTime(new Date());
        nextYear.add(Calendar.YEAR, 1);
        final Date today = new Date();
        calendar.init(today, nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDate(new Date());
        confirm.setOnClickListener(this);
    }

    private void initOptions() {

        mList = new ArrayList<>();
        // Placeholder at index 0, so the spinner starts on it. It is recognised by id "-1" on
        // selection and by its name on confirm.
        ProductOptions.Data temp = new ProductOptions.Data();
        temp.setId("-1");
        temp.setName("选择您要更新的服务日历");
        temp.setState("null");
        mList.add(temp);
        mAdapter = new SpinnerAdapter(getActivity(), mList);
        serviceSpinner.setAdapter(mAdapter);
        serviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every selection, the placeholder included, first resets the calendar so only
                // today is selected.
                calendar.init(new Date(), nextYear.getTime())
                        .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                        .withSelectedDate(new Date());
                ProductOptions.Data data = (ProductOptions.Data) adapterView.getItemAtPosition(position);
                if (data.getId().equals("-1")) {
                    return;
                } else {
                    mPresenter.getDisabledDates(data.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setOptions(ProductOptions options) {

        // Services are appended after the placeholder, which stays first.
        mList.addAll(options.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDate(DisabledDate disabledDate) {

        // A local end date, separate from the field, so this method does not depend on initEvent
        // having run.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        List<Date> dates = new ArrayList<>();
        // Each server range is turned into day dates counted from now, and a range that has
        // already ended adds nothing.
        for (DisabledDate.Data temp : disabledDate.getData()) {

            Calendar calendar = Calendar.getInstance();
            long begin = DateUtil.formatUTC(temp.getBegin());
            long end = DateUtil.formatUTC(temp.getEnd());
            // A future range jumps to the first day past begin, then adds one more day per whole
            // day of length. For example, begin 38 hours away gives days = 1 and a first date two
            // days ahead; a 72-hour range then gives day = 3, adding two more for three dates in
            // all.
            if(begin>calendar.getTime().getTime()){
                long days = (begin - calendar.getTime().getTime()) / oneDay;
                calendar.add(Calendar.DATE, (int) days + 1);
                dates.add(calendar.getTime());
                int day = (int) ((end - begin) / oneDay);
                for (int i = 0; i < day - 1; i++) {
                    calendar.add(Calendar.DATE, 1);
                    dates.add(calendar.getTime());
                }
            }else if (end > calendar.getTime().getTime()) {
                // A range that has already started and not yet ended is filled from tomorrow
                // through end, one day per whole day left.
                long remaining = end - calendar.getTime().getTime();
                calendar.add(Calendar.DATE,1);
                dates.add(calendar.getTime());
                // For example, end 50 hours away gives day = 2, so tomorrow plus two more days,
                // three dates in all.
                int day= (int) (remaining / oneDay);
                for(int i=0;i<day;i++){
                    calendar.add(Calendar.DATE,1);
                    dates.add(calendar.getTime());
                }
            }
        }
        // The local Calendar exists only inside the loop, so calendar here is the picker, and the
        // blocked days are shown as its selected dates.
        calendar.init(new Date(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(dates);
    }

    @Override
    public void showLoading() {

        Dialogs.shows(getActivity(), "请稍等...");
    }

    @Override
    public void hideLoading() {

        Dialogs.dismis();
    }

    @Override
    public void showError(String message) {

        T.showShort(getActivity(), message);
    }

    @Override
    public void showToast(String toast) {

        T.showLong(getActivity(), toast);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.confirm:
                setDate();
                break;
        }
    }

    /**
     * Overloads the interface setDate(DisabledDate) and is reached only from the confirm button.
     */
    private void setDate() {

        JsonDate jsonDate = new JsonDate();
        ProductOptions.Data temp = (ProductOptions.Data) serviceSpinner.getSelectedItem();
        // The placeholder is told apart by its name, and nothing is sent while it is selected.
        if ("选择您要更新的服务日历".equals(temp.getName())) {
            T.showShort(getActivity(),"请选择您要更新的服务日历");
            return;
        } else {
            jsonDate.setProduct_id(temp.getId());
        }
        List<JsonDate.Date> dates = new ArrayList<>();
        JsonDate.Date date = new JsonDate.Date();
        // Runs are found by comparing each date with the previous kept one plus a day, so days are
        // grouped in the order this list returns them.
        List<Date> selectedDates = calendar.getSelectedDates();
        // Expected time of the next day in the current run.
        long tempTime = 0;
        // True while no range is open; the first kept date opens one and clears it.
        boolean flag = true;
        for (int i = 0; i < selectedDates.size(); i++) {

            Date selectedDate = selectedDates.get(i);
            // Dates earlier than the current moment are dropped and neither break nor open a
            // range.
            if (selectedDate.getTime() < Calendar.getInstance().getTimeInMillis()) {
                continue;
            }
            L.e(DateUtil.getUTC(selectedDate.getTime()));
            // After the first kept date, tempTime moves one day per kept date, so it equals this
            // date only when the run continues.
            if (!flag) {
                tempTime+=oneDay;
            }
            if (flag) {
                date = new JsonDate.Date();
                flag = false;
                tempTime = selectedDate.getTime();
                date.setBegin(DateUtil.getUTC(selectedDate.getTime()));
                // A date that opens a range and is also the last in the list gets a range from
                // itself to one day later.
                if (i + 1 == selectedDates.size()) {
                    date.setEnd(DateUtil.getUTC(selectedDate.getTime() + oneDay));
                    dates.add(date);
                }
            } else {
                // A date off the run, or the last date, closes the open range. With future days D,
                // D+1, D+5: D opens a range, D+1 matches, and D+5 finds tempTime at D+2. So [D,
                // D+2] is added, and a new range from D+5 to D+6 is left for the step after the
                // loop.
                if (tempTime != selectedDate.getTime()||i+1==selectedDates.size()) {
                    if(i+1==selectedDates.size()){
                        date.setEnd(DateUtil.getUTC(tempTime));
                    }else{
                        // True when this date equals the previous kept one, since tempTime was
                        // already advanced a day.
                        if(selectedDate.getTime()==tempTime-oneDay){
                            date.setEnd(DateUtil.getUTC(selectedDate.getTime()));
                            flag=true;
                        }else {
                            date.setEnd(DateUtil.getUTC(tempTime));
                        }
                    }

                    // The closed range is stored and a new one-day range starts at this date.
                    dates.add(date);
                    date = new JsonDate.Date();
                    date.setBegin(DateUtil.getUTC(selectedDate.getTime()));
                    tempTime=selectedDate.getTime();
                    date.setEnd(DateUtil.getUTC(tempTime+oneDay));
                }
            }
        }
        // The pending range is added after the loop, unless the loop already added it (a single
        // kept date). With no kept dates there is no range.
        if (!flag && !dates.contains(date)) {
            dates.add(date);
        }
        jsonDate.setDates(dates);
        // The presenter gets the selected product id together with all collected ranges.
        mPresenter.setDisabledDates(getActivity(), jsonDate);
    }
}
