/*
 * Binds one lesson card in a grid to an ItemLessonVM. It fills the title, detail and image, and
 * shows download, favourite, watched and border state through drawables and visibility. It also
 * routes three click targets back to the model. inflate or bind checks the layout tag and
 * constructs the binding, which maps nine view slots and schedules a first pass. setViewModel, or
 * a fieldId 0 change notification from the model, sets a dirty bit; executeBindings then reads
 * every model property at once and writes all views together. Three small listener classes are
 * created lazily and reused across models, with each pointing at the current model through
 * setValue.
 */
package com.dalrazo.englishlisteningpractice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrazo.englishlisteningpractice.R;
import com.dalrazo.englishlisteningpractice.viewmodel.item.ItemLessonVM;

/**
 * Every view update is driven by the dirty bits 0x1 (model set or changed) and 0x2 (full
 * invalidation); there is no per-property tracking, so any change redraws the whole card.
 */
public class ItemLessonGridVmBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives rlt_content slot 8 even though no expression targets it, so it is still exposed as
        // the rltContent field.
        sViewsWithIds.put(R.id.rlt_content, 8);
    }

    public final android.widget.ImageButton btnLessondownload;
    public final android.widget.ImageButton btnLessonmark;
    public final android.widget.ImageView imgLesson;
    private final android.widget.RelativeLayout mboundView1;
    public final android.widget.LinearLayout rltContent;
    public final android.support.v7.widget.CardView rootView;
    public final com.dalrazo.englishlisteningpractice.widgets.textview.TextViewRegular txtLessoncontent;
    public final com.dalrazo.englishlisteningpractice.widgets.textview.TextViewBold txtLessontitle;
    public final android.widget.TextView txtStatus;
    @Nullable
    private ItemLessonVM mViewModel;
    /**
     * The three listener holders start null and are created on the first binding with a non-null
     * model; later models reuse the same instances.
     */
    @Nullable
    private OnDownloadClickListenerImpl mDownloadClickListener;
    @Nullable
    private OnItemClickListenerImpl mItemClickListener;
    @Nullable
    private OnMarkClickListenerImpl mMarkClickListener;

    // Dirty flag value
    private long mDirtyFlags = -1L;

    public static ItemLessonGridVmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, which inflates item_lesson_grid_vm into the given parent and
     * returns the binding created for it.
     */
    public static ItemLessonGridVmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_lesson_grid_vm,
                    root, attachToRoot, bindingComponent);
    }

    public static ItemLessonGridVmBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLessonGridVmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates the tag in bind.
        return bind(inflater.inflate(R.layout.item_lesson_grid_vm, null, false), bindingComponent);
    }

    public static ItemLessonGridVmBinding bind(
            @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLessonGridVmBinding bind(
            @NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException rather than being cast
        // to the wrong widget types.
        if (!"layout/item_lesson_grid_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLessonGridVmBinding(bindingComponent, view);
    }

    public ItemLessonGridVmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field is declared: the view model registered at index 0.
        super(bindingComponent, root, 1);
        // Nine slots: 0 card root, 1 inner RelativeLayout, 2 image, 3 title, 4 favourite button, 5
        // detail, 6 download button, 7 status text, 8 rlt_content.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnLessondownload = (android.widget.ImageButton) bindings[6];
        this.btnLessondownload.setTag(null);
        this.btnLessonmark = (android.widget.ImageButton) bindings[4];
        this.btnLessonmark.setTag(null);
        this.imgLesson = (android.widget.ImageView) bindings[2];
        this.imgLesson.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // rltContent's tag is left as is, unlike the others, because it is mapped by id and never
        // carried a binding tag.
        this.rltContent = (android.widget.LinearLayout) bindings[8];
        this.rootView = (android.support.v7.widget.CardView) bindings[0];
        this.rootView.setTag(null);
        this.txtLessoncontent = (com.dalrazo.englishlisteningpractice.widgets.textview.TextViewRegular) bindings[5];
        this.txtLessoncontent.setTag(null);
        this.txtLessontitle = (com.dalrazo.englishlisteningpractice.widgets.textview.TextViewBold) bindings[3];
        this.txtLessontitle.setTag(null);
        this.txtStatus = (android.widget.TextView) bindings[7];
        this.txtStatus.setTag(null);
        setRootTag(root);
        // The first pass runs even with no model, so buttons lose click listeners and the status
        // label starts visible (see executeBindings).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2; since executeBindings only tests the 0x3 mask, any
                // earlier 0x1 bit is covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first binding pass, because the flags start
            // non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the only one accepted; anything else returns false so a caller can try
        // another binding.
        switch (variableId) {
            case 9 :
                setViewModel((ItemLessonVM) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ItemLessonVM ViewModel) {
        // Observing the model as field 0 means notifyChange on it reaches onFieldChange; a null
        // argument just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ItemLessonVM getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemLessonVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemLessonVM ViewModel, int fieldId) {
        // Only a change with fieldId 0 causes a rebind; notifications for any other property id
        // are ignored by this card.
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
        // Snapshot and reset happen together under the lock, so a change landing mid-pass sets 0x1
        // again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsDownLoadAndroidDrawableIcItemDeleteWhiteAndroidDrawableIcItemDownloadWhite = 0;
        int viewModelGetBackgroundBoder = 0;
        java.lang.String viewModelGetTitle = null;
        java.lang.String viewModelGetDetail = null;
        // A null model leaves every local at its default: null strings, URL and listeners, false
        // for all three flags, and 0 for the border colour and the watched value.
        com.dalrazo.englishlisteningpractice.viewmodel.item.ItemLessonVM viewModel = mViewModel;
        boolean viewModelIsDownLoad = false;
        int viewModelIsFavoriteAndroidDrawableIcItemFavouriteFillYellowAndroidDrawableIcItemFavouriteBorderWhite = 0;
        int viewModelWatched = 0;
        android.graphics.drawable.Drawable viewModelIsDownLoadBtnLessondownloadAndroidDrawableIcItemDeleteWhiteBtnLessondownloadAndroidDrawableIcItemDownloadWhite = null;
        android.graphics.drawable.Drawable viewModelIsFavoriteBtnLessonmarkAndroidDrawableIcItemFavouriteFillYellowBtnLessonmarkAndroidDrawableIcItemFavouriteBorderWhite = null;
        boolean viewModelIsBackgroundDark = false;
        java.lang.String viewModelUrlImage = null;
        android.view.View.OnClickListener viewModelOnItemClicked = null;
        android.view.View.OnClickListener viewModelOnClickMark = null;
        android.view.View.OnClickListener viewModelOnClickDownload = null;
        int viewModelIsBackgroundDarkAndroidDrawableBgItemlessonWatchBoderInDarkAndroidDrawableBgItemlessonWatchBoderInLight = 0;
        android.graphics.drawable.Drawable viewModelIsBackgroundDarkTxtStatusAndroidDrawableBgItemlessonWatchBoderInDarkTxtStatusAndroidDrawableBgItemlessonWatchBoderInLight = null;
        boolean viewModelIsFavorite = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel::getBackgroundBoder
                    viewModelGetBackgroundBoder = viewModel.getBackgroundBoder();
                    // read viewModel::getTitle
                    viewModelGetTitle = viewModel.getTitle();
                    // read viewModel::getDetail
                    viewModelGetDetail = viewModel.getDetail();
                    // read viewModel::isDownLoad
                    viewModelIsDownLoad = viewModel.getIsDownLoad();
                    // read viewModel::watched
                    viewModelWatched = viewModel.getWatched();
                    // read viewModel::isBackgroundDark
                    viewModelIsBackgroundDark = viewModel.getIsBackgroundDark();
                    // read viewModel::getUrlImage
                    viewModelUrlImage = viewModel.getUrlImage();

                    // Each listener is allocated once per binding, and setValue redirects it to
                    // the current model. Rebinding a recycled card therefore swaps targets without
                    // new objects.
                    if (mItemClickListener == null) {
                        mItemClickListener = new OnItemClickListenerImpl();
                    }
                    // Listeners are only assigned inside the non-null branch, so with a null model
                    // all three stay null and the setOnClickListener calls below remove click
                    // handling.
                    viewModelOnItemClicked = mItemClickListener.setValue(viewModel);

                    if (mMarkClickListener == null) {
                        mMarkClickListener = new OnMarkClickListenerImpl();
                    }
                    viewModelOnClickMark = mMarkClickListener.setValue(viewModel);

                    if (mDownloadClickListener == null) {
                        mDownloadClickListener = new OnDownloadClickListenerImpl();
                    }
                    viewModelOnClickDownload = mDownloadClickListener.setValue(viewModel);

                    // read viewModel::isFavorite
                    viewModelIsFavorite = viewModel.getIsFavorite();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsDownLoad) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsBackgroundDark) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFavorite) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // isDownLoad true shows the delete icon, and false shows the download icon.
                if (viewModelIsDownLoad) {
                    // read @drawable/ic_item_delete_white
                    viewModelIsDownLoadAndroidDrawableIcItemDeleteWhiteAndroidDrawableIcItemDownloadWhite = R.drawable.ic_item_delete_white;
                } else {
                    // read @drawable/ic_item_download_white
                    viewModelIsDownLoadAndroidDrawableIcItemDeleteWhiteAndroidDrawableIcItemDownloadWhite = R.drawable.ic_item_download_white;
                }


                // The chosen resource id is turned into a Drawable against the download button's
                // context.
                viewModelIsDownLoadBtnLessondownloadAndroidDrawableIcItemDeleteWhiteBtnLessondownloadAndroidDrawableIcItemDownloadWhite = getDrawableFromResource(btnLessondownload, viewModelIsDownLoadAndroidDrawableIcItemDeleteWhiteAndroidDrawableIcItemDownloadWhite);
                // The dark flag only selects the status label's border background, dark or light
                // variant.
                if (viewModelIsBackgroundDark) {
                    // read @drawable/bg_itemlesson_watch_boder_in_dark
                    viewModelIsBackgroundDarkAndroidDrawableBgItemlessonWatchBoderInDarkAndroidDrawableBgItemlessonWatchBoderInLight = R.drawable.bg_itemlesson_watch_boder_in_dark;
                } else {
                    // read @drawable/bg_itemlesson_watch_boder_in_light
                    viewModelIsBackgroundDarkAndroidDrawableBgItemlessonWatchBoderInDarkAndroidDrawableBgItemlessonWatchBoderInLight = R.drawable.bg_itemlesson_watch_boder_in_light;
                }
                // isFavorite true shows the filled yellow star-style icon; false shows the white
                // border icon.
                if (viewModelIsFavorite) {
                    // read @drawable/ic_item_favourite_fill_yellow
                    viewModelIsFavoriteAndroidDrawableIcItemFavouriteFillYellowAndroidDrawableIcItemFavouriteBorderWhite = R.drawable.ic_item_favourite_fill_yellow;
                } else {
                    // read @drawable/ic_item_favourite_border_white
                    viewModelIsFavoriteAndroidDrawableIcItemFavouriteFillYellowAndroidDrawableIcItemFavouriteBorderWhite = R.drawable.ic_item_favourite_border_white;
                }


                viewModelIsFavoriteBtnLessonmarkAndroidDrawableIcItemFavouriteFillYellowBtnLessonmarkAndroidDrawableIcItemFavouriteBorderWhite = getDrawableFromResource(btnLessonmark, viewModelIsFavoriteAndroidDrawableIcItemFavouriteFillYellowAndroidDrawableIcItemFavouriteBorderWhite);
                // All drawables are resolved before any view is touched, so the second block below
                // writes a consistent set.
                viewModelIsBackgroundDarkTxtStatusAndroidDrawableBgItemlessonWatchBoderInDarkTxtStatusAndroidDrawableBgItemlessonWatchBoderInLight = getDrawableFromResource(txtStatus, viewModelIsBackgroundDarkAndroidDrawableBgItemlessonWatchBoderInDarkAndroidDrawableBgItemlessonWatchBoderInLight);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener (null model) clears any click handler left from a previous model.
            this.btnLessondownload.setOnClickListener(viewModelOnClickDownload);
            ImageViewBindingAdapter.setImageDrawable(this.btnLessondownload, viewModelIsDownLoadBtnLessondownloadAndroidDrawableIcItemDeleteWhiteBtnLessondownloadAndroidDrawableIcItemDownloadWhite);
            this.btnLessonmark.setOnClickListener(viewModelOnClickMark);
            ImageViewBindingAdapter.setImageDrawable(this.btnLessonmark, viewModelIsFavoriteBtnLessonmarkAndroidDrawableIcItemFavouriteFillYellowBtnLessonmarkAndroidDrawableIcItemFavouriteBorderWhite);
            // The image URL, which may be null, is handed straight to AppUtil.setImage, and
            // loading depends entirely on that helper.
            com.dalrazo.englishlisteningpractice.util.AppUtil.setImage(this.imgLesson, viewModelUrlImage);
            // getBackgroundBoder is treated as a colour int and wrapped in a ColorDrawable; with a
            // null model the value 0 gives a fully transparent background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(viewModelGetBackgroundBoder));
            this.rootView.setOnClickListener(viewModelOnItemClicked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtLessoncontent, viewModelGetDetail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtLessontitle, viewModelGetTitle);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.txtStatus, viewModelIsBackgroundDarkTxtStatusAndroidDrawableBgItemlessonWatchBoderInDarkTxtStatusAndroidDrawableBgItemlessonWatchBoderInLight);
            // watched is passed as a raw visibility constant, so the model must return
            // View.VISIBLE, INVISIBLE or GONE; the default 0 equals VISIBLE, so a null model shows
            // the label.
            this.txtStatus.setVisibility(viewModelWatched);
        }
    }
    // Listener Stub Implementations
    public static class OnDownloadClickListenerImpl implements android.view.View.OnClickListener{
        private ItemLessonVM value;
        /**
         * Stores the model and returns itself, or null when the model is null, so the caller can
         * hand the result straight to setOnClickListener.
         */
        public OnDownloadClickListenerImpl setValue(ItemLessonVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Uses whichever model was stored by the most recent setValue, not the one present
            // when the listener was attached.
            this.value.onClickDownload(view); 
        }
    }
    /**
     * Forwards taps on the whole card to the model's onItemClicked.
     */
    public static class OnItemClickListenerImpl implements android.view.View.OnClickListener{
        private ItemLessonVM value;
        /**
         * Same contract as the download listener: it returns null for a null model so that no
         * listener is attached.
         */
        public OnItemClickListenerImpl setValue(ItemLessonVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onItemClicked(view); 
        }
    }
    /**
     * Forwards favourite-button clicks to the model's onClickMark.
     */
    public static class OnMarkClickListenerImpl implements android.view.View.OnClickListener{
        private ItemLessonVM value;
        /**
         * Returns this only for a non-null model, matching the other two listeners.
         */
        public OnMarkClickListenerImpl setValue(ItemLessonVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickMark(view); 
        }
    }
}
