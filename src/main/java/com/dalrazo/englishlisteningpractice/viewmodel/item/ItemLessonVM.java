/*
 * Exposes one lesson entry from the JSON to the card layout and handles the card's clicks.
 * Favorite and watched flags live in the preferences file "lessons", under keys built from the
 * lesson id. The downloaded audio is a file in the app's files directory named by that same id.
 * Every change calls notifyChange so the bound properties are read again. A tap marks the lesson
 * watched and hands the shared player the local file if it exists, or the remote URL if not.
 */
package com.dalrazo.englishlisteningpractice.viewmodel.item;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.dalrazo.englishlisteningpractice.R;
import com.dalrazo.englishlisteningpractice.viewmodel.layout.MyMediaplayerVM;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** One lesson of the grid: its data, its marks kept in SharedPreferences, and its audio file. */
public class ItemLessonVM extends BaseObservable {
    private final Context context;
    private final JSONObject lesson;
    private final boolean isBackgroundDark;
    private final MyMediaplayerVM player;
    private final SharedPreferences preferences;

    public ItemLessonVM(Context context, JSONObject lesson, boolean isBackgroundDark, MyMediaplayerVM player) {
        this.context = context;
        this.lesson = lesson;
        this.isBackgroundDark = isBackgroundDark;
        this.player = player;
        this.preferences = context.getSharedPreferences("lessons", Context.MODE_PRIVATE);
    }

    public String getTitle() {
        return lesson.optString("title");
    }

    public String getDetail() {
        return lesson.optString("detail");
    }

    public String getUrlImage() {
        return lesson.optString("image");
    }

    public int getBackgroundBoder() {
        // parseColor throws for a missing or malformed value, so each lesson needs a valid color
        // such as "#FF8800".
        return Color.parseColor(lesson.optString("color"));
    }

    public int getWatched() {
        // Maps the stored flag straight to a visibility: a watched lesson shows its badge, and any
        // other lesson's badge is GONE.
        return preferences.getBoolean("watched_" + getId(), false) ? View.VISIBLE : View.GONE;
    }

    public boolean getIsDownLoad() {
        return getAudioFile().exists();
    }

    public boolean getIsFavorite() {
        return preferences.getBoolean("favorite_" + getId(), false);
    }

    public boolean getIsBackgroundDark() {
        return isBackgroundDark;
    }

    public void onClickMark(View view) {
        // Toggles by writing the negation of the stored value. apply writes to disk later, but the
        // in-memory preferences change at once, so notifyChange reads the new value.
        preferences.edit().putBoolean("favorite_" + getId(), !getIsFavorite()).apply();
        notifyChange();
    }

    /** Deletes the downloaded audio, or downloads it off the main thread into a file named by the lesson id. */
    public void onClickDownload(View view) {
        // Clicking a lesson that is already downloaded deletes the file instead of downloading it
        // again.
        if (getIsDownLoad()) {
            getAudioFile().delete();
            notifyChange();
            return;
        }
        new Thread(() -> {
            // The audio is copied to a .part file and renamed only when complete, so getIsDownLoad
            // never sees a half-written file.
            File part = new File(context.getFilesDir(), getId() + ".part");
            boolean downloaded;
            try (InputStream in = new URL(lesson.optString("audio")).openStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                downloaded = part.renameTo(getAudioFile());
            } catch (IOException e) {
                downloaded = false;
            }
            // A failed copy or rename leaves no .part file behind.
            if (!downloaded) {
                part.delete();
            }
            final boolean done = downloaded;
            // The toast and notifyChange touch views, so they are posted to the main thread. After
            // a success, notifyChange is what switches the download button.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!done) {
                    Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
                }
                notifyChange();
            });
        }).start();
    }

    public void onItemClicked(View view) {
        preferences.edit().putBoolean("watched_" + getId(), true).apply();
        notifyChange();
        // A downloaded file is played from its path; otherwise the lesson's audio URL is streamed.
        player.play(getIsDownLoad() ? getAudioFile().getPath() : lesson.optString("audio"));
    }

    private String getId() {
        return lesson.optString("id");
    }

    private File getAudioFile() {
        // This one id-named file both marks the lesson as downloaded and is the path that gets
        // played.
        return new File(context.getFilesDir(), getId());
    }
}
