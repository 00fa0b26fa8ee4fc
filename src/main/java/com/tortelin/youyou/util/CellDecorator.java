/*
 * Adapts the picker's cell decoration hook to a settable listener. Each decorate call is forwarded
 * with the cell view and its date, and is ignored while no listener is set.
 */
package com.tortelin.youyou.util;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

public class  CellDecorator implements CalendarCellDecorator {

    private CellViewListener mListener;
    public interface CellViewListener{
        void cellView(CalendarCellView cellView, Date date);
    }
    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setCellViewListener(CellViewListener listener){
        mListener = listener;
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        if (mListener != null) {
            mListener.cellView(cellView,date);
        }
    }
}
