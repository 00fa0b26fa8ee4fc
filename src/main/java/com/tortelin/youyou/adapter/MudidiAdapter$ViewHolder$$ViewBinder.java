/*
 * Fills a MudidiAdapter.ViewHolder from a country row. bind finds the title text, the city grid
 * and the linear layout by id, fails if any of them is absent, and casts each to its field type,
 * including the custom NoScroolGridView. unbind sets all three fields back to null so the holder
 * stops referencing the row.
 */
package com.tortelin.youyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.util.NoScroolGridView;

public class MudidiAdapter$ViewHolder$$ViewBinder<T extends MudidiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_gj, "field 'txtGj'");
    target.txtGj = (TextView) finder.castView(view, R.id.txt_gj, "field 'txtGj'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (NoScroolGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.lin_yi, "field 'linYi'");
    target.linYi = (LinearLayout) finder.castView(view, R.id.lin_yi, "field 'linYi'");
  }

  @Override public void unbind(T target) {
    target.txtGj = null;
    target.gridView = null;
    target.linYi = null;
  }
}
