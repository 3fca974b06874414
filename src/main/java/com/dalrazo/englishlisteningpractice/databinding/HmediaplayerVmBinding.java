/*
 * Binds a media-player layout (a root RelativeLayout, a SeekBar and two time TextViews) to a
 * MyMediaplayerVM and recolours those views from the model's dark-background flag. The static
 * inflate and bind methods check the layout tag and build an instance. The constructor then maps
 * the four views and schedules a first binding pass. setViewModel, or a change notification from
 * the registered model, sets a dirty bit and requests a rebind. executeBindings then reads the
 * flag and applies the seek bar thumb, the thumb tint and both text colours. mDirtyFlags is the
 * only shared state, and every read or write of it happens under synchronized(this).
 */
package com.dalrazo.englishlisteningpractice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrazo.englishlisteningpractice.R;
import com.dalrazo.englishlisteningpractice.viewmodel.layout.MyMediaplayerVM;

/**
 * Views bound by this class are reached through the public final fields. The colour scheme is
 * recomputed whenever bit 0x1 (model set or changed) or bit 0x2 (full invalidation) is set in
 * mDirtyFlags; mDirtyFlags starts at -1, so every bit is set until invalidateAll runs.
 */
public class HmediaplayerVmBinding extends ViewDataBinding {
    /**
     * The layout pulls in no other layouts, so mapBindings has no included bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No extra id-to-slot entries are supplied, so the four binding slots come only from the
     * tagged views in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The root container is kept only so its binding tag can be cleared; no expression writes to
     * it.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.SeekBar sbtimeplay;
    public final android.widget.TextView txtTimecurent;
    public final android.widget.TextView txtTimetotal;
    /**
     * The model may stay null; executeBindings then falls back to the light-background resources.
     */
    @Nullable
    private MyMediaplayerVM mViewModel;

    // Dirty flag value
    private long mDirtyFlags = -1L;

    /**
     * Delegates with the default DataBindingComponent, so callers who do not customise adapters
     * can pass just the inflater, parent and attach flag.
     */
    public static HmediaplayerVmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HmediaplayerVmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.hmediaplayer_vm,
                    root, attachToRoot, bindingComponent);
    }

    public static HmediaplayerVmBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, then goes through bind, so the returned view
     * must be added to a parent by the caller.
     */
    public static HmediaplayerVmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.hmediaplayer_vm, null, false), bindingComponent);
    }

    public static HmediaplayerVmBinding bind(
            @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root view's tag must equal the layout's binding tag; a view inflated from any other
     * layout (or with its tag changed) makes this throw instead of casting the wrong views.
     */
    public static HmediaplayerVmBinding bind(
            @NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/hmediaplayer_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HmediaplayerVmBinding(bindingComponent, view);
    }

    public HmediaplayerVmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable local fields, and only the view model is
        // registered, at index 0.
        super(bindingComponent, root, 1);
        // Four slots are filled: 0 is the root, 1 the current-time text, 2 the total-time text and
        // 3 the seek bar, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing each binding tag frees the views' tags for other use once they have been
        // mapped.
        this.mboundView0.setTag(null);
        this.sbtimeplay = (android.widget.SeekBar) bindings[3];
        this.sbtimeplay.setTag(null);
        this.txtTimecurent = (android.widget.TextView) bindings[1];
        this.txtTimecurent.setTag(null);
        this.txtTimetotal = (android.widget.TextView) bindings[2];
        this.txtTimetotal.setTag(null);
        setRootTag(root);
        // Forces an initial binding pass, so the views get the light-background colours even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending 0x1 bit is lost, but executeBindings treats
                // 0x1 and 0x2 alike through the 0x3 mask, so no update is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 9 is accepted; any other id leaves the binding unchanged and returns false,
     * so a caller can tell the layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 9 :
                setViewModel((MyMediaplayerVM) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyMediaplayerVM ViewModel) {
        // Registering the model as local field 0 routes its change notifications to onFieldChange
        // with localFieldId 0; passing null removes the previous model's listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that variable 9 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public MyMediaplayerVM getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MyMediaplayerVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty and returns true; a notification for any other
     * property id is ignored, so a change to isBackgroundDark reaches the views only through a
     * fieldId 0 notification.
     */
    private boolean onChangeViewModel(MyMediaplayerVM ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives while views are
        // being updated sets a bit again and triggers another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsBackgroundDark = false;
        android.graphics.drawable.Drawable viewModelIsBackgroundDarkThumbDrawableThumbBlack = null;
        int viewModelIsBackgroundDarkSeekBarAndroidColorWhiteSeekBarAndroidColorBlack1 = 0;
        int viewModelIsBackgroundDarkTxtTimetotalAndroidColorWhiteTxtTimetotalAndroidColorBlack1 = 0;
        com.dalrazo.englishlisteningpractice.viewmodel.layout.MyMediaplayerVM viewModel = mViewModel;
        int viewModelIsBackgroundDarkTxtTimecurentAndroidColorWhiteTxtTimecurentAndroidColorBlack1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the flag stays false. The method then picks thumb_black and
                // black1 and never calls into the model.
                if (viewModel != null) {
                    // read viewModel.isBackgroundDark
                    viewModelIsBackgroundDark = viewModel.getIsBackgroundDark();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsBackgroundDark) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // Each resource is picked from the flag. For example, isBackgroundDark true gives
                // the thumb drawable, and white for the thumb tint and both texts. False gives
                // thumb_black and black1 throughout.
                if (viewModelIsBackgroundDark) {
                    viewModelIsBackgroundDarkThumbDrawableThumbBlack = getDrawableFromResource(sbtimeplay, R.drawable.thumb);
                } else {
                    viewModelIsBackgroundDarkThumbDrawableThumbBlack = getDrawableFromResource(sbtimeplay, R.drawable.thumb_black);
                }
                if (viewModelIsBackgroundDark) {
                    viewModelIsBackgroundDarkSeekBarAndroidColorWhiteSeekBarAndroidColorBlack1 = getColorFromResource(sbtimeplay, R.color.white);
                } else {
                    viewModelIsBackgroundDarkSeekBarAndroidColorWhiteSeekBarAndroidColorBlack1 = getColorFromResource(sbtimeplay, R.color.black1);
                }
                if (viewModelIsBackgroundDark) {
                    viewModelIsBackgroundDarkTxtTimecurentAndroidColorWhiteTxtTimecurentAndroidColorBlack1 = getColorFromResource(txtTimecurent, R.color.white);
                } else {
                    viewModelIsBackgroundDarkTxtTimecurentAndroidColorWhiteTxtTimecurentAndroidColorBlack1 = getColorFromResource(txtTimecurent, R.color.black1);
                }
                if (viewModelIsBackgroundDark) {
                    viewModelIsBackgroundDarkTxtTimetotalAndroidColorWhiteTxtTimetotalAndroidColorBlack1 = getColorFromResource(txtTimetotal, R.color.white);
                } else {
                    viewModelIsBackgroundDarkTxtTimetotalAndroidColorWhiteTxtTimetotalAndroidColorBlack1 = getColorFromResource(txtTimetotal, R.color.black1);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setThumbTintList exists only from API 21, so older devices keep the drawable's own
            // colours and get only the thumb swap.
            if (getBuildSdkInt() >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                this.sbtimeplay.setThumbTintList(Converters.convertColorToColorStateList(viewModelIsBackgroundDarkSeekBarAndroidColorWhiteSeekBarAndroidColorBlack1));
            }
            // The thumb drawable is set after the tint list, in the same pass, so both always
            // follow the same flag value.
            this.sbtimeplay.setThumb(viewModelIsBackgroundDarkThumbDrawableThumbBlack);
            this.txtTimecurent.setTextColor(viewModelIsBackgroundDarkTxtTimecurentAndroidColorWhiteTxtTimecurentAndroidColorBlack1);
            this.txtTimetotal.setTextColor(viewModelIsBackgroundDarkTxtTimetotalAndroidColorWhiteTxtTimetotalAndroidColorBlack1);
        }
    }
}
