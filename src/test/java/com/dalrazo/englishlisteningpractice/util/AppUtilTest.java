/*
 * Checks AppUtil.setImage on a bare ImageView. A file URI to a drawable in the sources is read on
 * a background thread and shown once the main looper runs. An empty url then clears the view at
 * once.
 */
package com.dalrazo.englishlisteningpractice.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import com.dalrazo.englishlisteningpractice.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    @Test
    public void setImageReadsTheUrlAndLeavesEmptyWithout() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        AppUtil.setImage(view, new File("src/main/res/drawable/thumb.png").toURI().toString());
        // The bitmap arrives through a post to the main looper, so the test polls until it lands.
        MainActivityTest.waitFor(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());

        AppUtil.setImage(view, "");
        assertNull(view.getDrawable());
    }
}
