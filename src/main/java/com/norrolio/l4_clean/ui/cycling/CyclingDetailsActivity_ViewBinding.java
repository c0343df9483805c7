/*
 * ButterKnife binding for CyclingDetailsActivity. The constructor fills the activity's five bound
 * fields from the given root view, and unbind sets them back to null.
 */
package com.norrolio.l4_clean.ui.cycling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norrolio.l4_clean.R;

@SuppressWarnings("unchecked")
public class CyclingDetailsActivity_ViewBinding<T extends CyclingDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CyclingDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name appears in that error message.
        target.tvCyclingDetailsDistance = Utils.findRequiredViewAsType(source, R.id.tv_cycling_details_distance, "field 'tvCyclingDetailsDistance'", TextView.class);
        target.tvCyclingDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_cycling_details_time, "field 'tvCyclingDetailsTime'", TextView.class);
        target.tvCyclingDetailsG = Utils.findRequiredViewAsType(source, R.id.tv_cycling_details_g, "field 'tvCyclingDetailsG'", TextView.class);
        target.tvCyclingDetailsKCal = Utils.findRequiredViewAsType(source, R.id.tv_cycling_details_kCal, "field 'tvCyclingDetailsKCal'", TextView.class);
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCyclingDetailsDistance = null;
        target.tvCyclingDetailsTime = null;
        target.tvCyclingDetailsG = null;
        target.tvCyclingDetailsKCal = null;
        target.mapContainer = null;

        // Dropping the reference marks the binding as cleared, which the check above relies on.
        this.target = null;
    }
}
