/*
 * Runs MainActivity under Robolectric with the shipped lessons.json and checks the screen through
 * its generated bindings. The tests cover grid cards, night-mode styling, kept favorites, download
 * and delete, failed downloads, and playback with seeking. Helpers find the grid and player bar as
 * the first and second children of the activity's root layout, and read back which drawable
 * resource a view shows. idle advances the main looper's clock. Each start() builds a new
 * activity, so anything still seen after a restart within a test, such as a favorite, came from
 * preferences.
 */
package com.dalrazo.englishlisteningpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.dalrazo.englishlisteningpractice.databinding.HmediaplayerVmBinding;
import com.dalrazo.englishlisteningpractice.databinding.ItemLessonGridVmBinding;
import com.dalrazo.englishlisteningpractice.viewmodel.item.ItemLessonVM;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Test
    public void gridShowsEveryLessonWithoutBadge() throws Exception {
        JSONArray lessons = start();
        ViewGroup grid = (ViewGroup) content().getChildAt(0);
        // getChildCount counts only the cards the grid has laid out, so this check needs every
        // lesson to fit on screen.
        assertEquals(lessons.length(), grid.getChildCount());
        for (int i = 0; i < lessons.length(); i++) {
            JSONObject lesson = lessons.getJSONObject(i);
            ItemLessonGridVmBinding card = card(i);
            assertEquals(lesson.getString("title"), card.txtLessontitle.getText().toString());
            assertEquals(lesson.getString("detail"), card.txtLessoncontent.getText().toString());
            View content = (View) card.imgLesson.getParent();
            assertEquals(Color.parseColor(lesson.getString("color")), ((ColorDrawable) content.getBackground()).getColor());
            // A fresh app has no watched flags, so every badge is hidden.
            assertEquals(View.GONE, card.txtStatus.getVisibility());
        }
    }

    @Test
    public void nightModeMakesBothViewModelsDark() throws Exception {
        start();
        assertEquals(R.drawable.thumb_black, resourceOf(player().sbtimeplay.getThumb()));
        assertEquals(activity.getColor(R.color.black1), player().txtTimecurent.getCurrentTextColor());
        assertEquals(R.drawable.bg_itemlesson_watch_boder_in_light, resourceOf(card(0).txtStatus.getBackground()));

        // The +night qualifier sets the night bits of uiMode, so the second start reads
        // isBackgroundDark as true.
        RuntimeEnvironment.setQualifiers("+night");
        start();
        int white = activity.getColor(R.color.white);
        assertEquals(R.drawable.thumb, resourceOf(player().sbtimeplay.getThumb()));
        assertEquals(white, player().sbtimeplay.getThumbTintList().getDefaultColor());
        assertEquals(white, player().txtTimecurent.getCurrentTextColor());
        assertEquals(white, player().txtTimetotal.getCurrentTextColor());
        assertEquals(R.drawable.bg_itemlesson_watch_boder_in_dark, resourceOf(card(0).txtStatus.getBackground()));
    }

    @Test
    public void favouriteMarkTogglesAndIsKept() throws Exception {
        start();
        assertEquals(R.drawable.ic_item_favourite_border_white, resourceOf(card(0).btnLessonmark.getDrawable()));
        card(0).btnLessonmark.performClick();
        // The click stores the preference and calls notifyChange; idle lets the pending rebind run
        // before the icon is checked.
        idle();
        assertEquals(R.drawable.ic_item_favourite_fill_yellow, resourceOf(card(0).btnLessonmark.getDrawable()));

        // The new activity builds new view models, so a filled icon here shows the mark was kept
        // in preferences. Card 1 staying unfilled shows that marks are kept per lesson id.
        start();
        assertEquals(R.drawable.ic_item_favourite_fill_yellow, resourceOf(card(0).btnLessonmark.getDrawable()));
        assertEquals(R.drawable.ic_item_favourite_border_white, resourceOf(card(1).btnLessonmark.getDrawable()));
        card(0).btnLessonmark.performClick();
        idle();
        assertEquals(R.drawable.ic_item_favourite_border_white, resourceOf(card(0).btnLessonmark.getDrawable()));
    }

    @Test
    public void downloadPlaysFromTheFileAndDeleteRemovesIt() throws Exception {
        JSONObject lesson = start().getJSONObject(0);
        // A file URI lets URL.openStream copy a local file, so the download runs without a
        // network.
        File audio = new File(activity.getCacheDir(), "audio.wav");
        Files.write(audio.toPath(), "sound".getBytes(StandardCharsets.UTF_8));
        // The lesson is put first with only its audio replaced, which leaves the shipped asset
        // untouched.
        ItemLessonGridVmBinding card = showFirst(lesson.put("audio", audio.toURI().toString()));
        card.btnLessondownload.performClick();
        File downloaded = new File(activity.getFilesDir(), lesson.getString("id"));
        // The copy runs on a background thread, so the test polls until the button shows the
        // delete icon, which follows the rename and the posted notifyChange.
        waitFor(() -> resourceOf(card.btnLessondownload.getDrawable()) == R.drawable.ic_item_delete_white);
        assertEquals("sound", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));

        // The shadow player prepares only registered sources. 4000 ms is registered for the
        // downloaded path, which formats as 00:04.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        card.getRoot().performClick();
        idle();
        assertEquals("00:04", player().txtTimetotal.getText().toString());

        // Deleting happens on the click's own thread, so a short idle is enough before checking.
        card.btnLessondownload.performClick();
        idle();
        assertFalse(downloaded.exists());
        assertEquals(R.drawable.ic_item_download_white, resourceOf(card.btnLessondownload.getDrawable()));
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() throws Exception {
        JSONObject lesson = start().getJSONObject(0);
        // This file is never created, so openStream throws and the download fails.
        File missing = new File(activity.getCacheDir(), "missing.wav");
        ItemLessonGridVmBinding card = showFirst(lesson.put("audio", missing.toURI().toString()));
        card.btnLessondownload.performClick();
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        // An empty files directory shows that the .part file was removed as well as no audio file
        // being made.
        assertEquals(0, activity.getFilesDir().list().length);
        assertEquals(R.drawable.ic_item_download_white, resourceOf(card.btnLessondownload.getDrawable()));
    }

    @Test
    public void tapMarksWatchedAndPlaysWithSeek() throws Exception {
        JSONArray lessons = start();
        // Card 1's audio has no registered media info, so the player fails on it and the
        // can't-play toast appears.
        card(1).getRoot().performClick();
        idle();
        assertEquals("Can't play this lesson", ShadowToast.getTextOfLatestToast());

        String audio = lessons.getJSONObject(0).getString("audio");
        // 65000 ms becomes the seek bar's max and the total time 01:05, which is 1 minute and 5
        // seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(65000, 0));
        card(0).getRoot().performClick();
        idle();
        assertEquals(View.VISIBLE, card(0).txtStatus.getVisibility());
        HmediaplayerVmBinding player = player();
        assertEquals("01:05", player.txtTimetotal.getText().toString());
        assertEquals(65000, player.sbtimeplay.getMax());

        // Two seconds of looper time run the one-second updates, and the shadow player advances on
        // the same clock, so the shown time reaches 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", player.txtTimecurent.getText().toString());
        // The listener is called directly with fromUser true, as a drag would be. Later updates
        // then count from 30000 ms, and both the text and the bar's progress must land in the 31st
        // second.
        shadowOf(player.sbtimeplay).getOnSeekBarChangeListener().onProgressChanged(player.sbtimeplay, 30000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:31", player.txtTimecurent.getText().toString());
        assertEquals(31, player.sbtimeplay.getProgress() / 1000);
    }

    /**
     * Builds and shows a new activity, runs its queued main-thread work, and returns the same
     * lessons.json the activity parsed, for comparison.
     */
    private JSONArray start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return new JSONArray(new String(activity.getAssets().open("lessons.json").readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Puts a card for lesson, as the shipped lessons are shown, first in the grid. */
    @SuppressWarnings("unchecked")
    private ItemLessonGridVmBinding showFirst(JSONObject lesson) {
        GridView grid = (GridView) content().getChildAt(0);
        ((ArrayAdapter<ItemLessonVM>) grid.getAdapter()).insert(
                new ItemLessonVM(activity, lesson, false, player().getViewModel()), 0);
        // Inserting notifies the adapter, and idle lets the grid lay out the new card before it is
        // read back.
        idle();
        return card(0);
    }

    private ViewGroup content() {
        // The activity's root LinearLayout is the content frame's only child; its child 0 is the
        // grid and child 1 is the player bar.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private ItemLessonGridVmBinding card(int position) {
        // Positions are child indexes of the laid-out grid, which match adapter positions only
        // while the grid is at its top.
        return DataBindingUtil.getBinding(((ViewGroup) content().getChildAt(0)).getChildAt(position));
    }

    private HmediaplayerVmBinding player() {
        // The bar's root view carries the binding that MainActivity created when it inflated the
        // bar.
        return DataBindingUtil.getBinding(content().getChildAt(1));
    }

    private static int resourceOf(Drawable drawable) {
        // Robolectric records which resource a drawable was created from, so the tests compare
        // resource ids rather than pixels.
        return ((ShadowDrawable) Shadow.extract(drawable)).getCreatedFromResId();
    }

    private static void idle() {
        // A single call advances only 100 ms, which runs posted work without reaching the next
        // one-second position update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the main looper run until done holds, five seconds at most, and asserts that it does. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Sleeping lets a background thread make progress in real time, while idle runs whatever
        // it has posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
