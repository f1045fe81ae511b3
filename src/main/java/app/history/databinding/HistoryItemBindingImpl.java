/*
 * Fills a history row from its History: setHistory stores the value, sets dirty bit 0x1 and asks
 * for a rebind, and executeBindings then reads address, latitude and longitude and writes them to
 * the two text views. Bit 0x2 marks a full refresh and is set by the constructor and
 * invalidateAll; both bits fall under the 0x3 mask, so either one causes the views to be written.
 * The flags are read and reset under the object's lock, so a change made during a pass sets fresh
 * bits for the next one.
 */
package app.history.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.pelnelio.fakegpslocation.R;

public class HistoryItemBindingImpl extends HistoryItemBinding  {

    public long dirtyFlags = -1L;

    public HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id map, each of the three slots is filled from a view tagged in the layout: slot
        // 0 is the root layout, 1 the address view and 2 the lat-long view, as the casts below
        // expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.addressView.setTag(null);
        this.latLongView.setTag(null);
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock, so a setHistory call made while this pass
        // runs sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.history.model.History history = this.history;
        double historyLatitude = 0.0;
        double historyLongitude = 0.0;
        int androidxDatabindingViewDataBindingSafeUnboxHistoryAddressIsEmpty1 = 0;
        java.lang.String stringFormatLatLongViewResourcesGetStringHistoryLatlongStringFormatHistoryLatitudeHistoryLongitude = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHistoryAddressIsEmpty = false;
        java.lang.String historyAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null History leaves the defaults: a null address, which also keeps the empty
                // check false, and coordinates of 0.0 and 0.0.
                if (history != null) {
                    // read history.latitude
                    historyLatitude = history.latitude;
                    // read history.address
                    historyAddress = history.address;
                    // read history.longitude
                    historyLongitude = history.longitude;
                }


                if (historyAddress != null) {
                    // read history.address.isEmpty()
                    androidxDatabindingViewDataBindingSafeUnboxHistoryAddressIsEmpty = historyAddress.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHistoryAddressIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Only an empty address hides addressView with GONE; a null address counts as not
                // empty, so the view stays VISIBLE with no text. For example, an address of ""
                // gives GONE.
                androidxDatabindingViewDataBindingSafeUnboxHistoryAddressIsEmpty1 = androidxDatabindingViewDataBindingSafeUnboxHistoryAddressIsEmpty ? View.GONE : View.VISIBLE;
                // The history_latlong string is used as a format pattern with latitude first and
                // longitude second, both boxed as Double; String.format applies the default locale
                // to the numbers.
                stringFormatLatLongViewResourcesGetStringHistoryLatlongStringFormatHistoryLatitudeHistoryLongitude = java.lang.String.format(this.latLongView.getResources().getString(R.string.history_latlong), (java.lang.Double)(historyLatitude), (java.lang.Double)(historyLongitude));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.addressView, historyAddress);
            this.addressView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHistoryAddressIsEmpty1);
            TextViewBindingAdapter.setText(this.latLongView, stringFormatLatLongViewResourcesGetStringHistoryLatlongStringFormatHistoryLatitudeHistoryLongitude);
        }
    }

    /**
     * The row has a single variable, so bit 0x1 alone marks it changed; requestRebind then asks
     * the base class to schedule a pass rather than writing the views here.
     */
    public void setHistory(@Nullable app.history.model.History History) {
        this.history = History;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        synchronized(this) {
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x2 rather than 0x1, so the next pass rewrites every view even when the History has not
     * changed; hasPendingBindings stays true until that pass clears the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
