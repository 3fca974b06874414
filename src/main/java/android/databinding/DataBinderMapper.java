/*
 * Maps a layout resource id to its generated binding class and binds the given view with the
 * optional component. Each of the two layouts has its own case, and any other id falls through to
 * null, so the caller gets no binding for it.
 */
package android.databinding;

import android.view.View;

import com.dalrazo.englishlisteningpractice.R;
import com.dalrazo.englishlisteningpractice.databinding.HmediaplayerVmBinding;
import com.dalrazo.englishlisteningpractice.databinding.ItemLessonGridVmBinding;

/** What the data-binding compiler generates: finds the binding class of a layout for DataBindingUtil. */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 29;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.item_lesson_grid_vm:
                return ItemLessonGridVmBinding.bind(view, bindingComponent);
            case R.layout.hmediaplayer_vm:
                return HmediaplayerVmBinding.bind(view, bindingComponent);
        }
        return null;
    }
}
