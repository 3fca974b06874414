/*
 * Builds the app's only screen. It reads night mode once and inflates the player bar with its view
 * model. It then parses the lessons JSON into one lesson view model per entry, and every lesson
 * shares that one player. A two-column grid shows the lessons through an adapter that reuses card
 * bindings. A vertical layout gives the grid all the height the bar leaves, and the player is
 * released when the activity is destroyed.
 */
package com.dalrazo.englishlisteningpractice;

import android.app.Activity;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalrazo.englishlisteningpractice.databinding.HmediaplayerVmBinding;
import com.dalrazo.englishlisteningpractice.databinding.ItemLessonGridVmBinding;
import com.dalrazo.englishlisteningpractice.viewmodel.item.ItemLessonVM;
import com.dalrazo.englishlisteningpractice.viewmodel.layout.MyMediaplayerVM;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The lesson grid, one card a lesson of assets/lessons.json, above the player bar. */
public class MainActivity extends Activity {
    private MyMediaplayerVM player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is computed once and stored in final fields of both view models, so it stays
        // fixed for their lifetime.
        boolean isBackgroundDark = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        HmediaplayerVmBinding playerBinding = HmediaplayerVmBinding.inflate(getLayoutInflater());
        // The player has to exist before the lessons are built, because each lesson view model is
        // handed it to play its audio.
        player = new MyMediaplayerVM(playerBinding, isBackgroundDark);
        playerBinding.setViewModel(player);

        List<ItemLessonVM> lessons = new ArrayList<>();
        try (InputStream in = getAssets().open("lessons.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one string.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                lessons.add(new ItemLessonVM(this, array.getJSONObject(i), isBackgroundDark, player));
            }
        } catch (IOException | JSONException e) {
            // Without the lesson list the screen can't be built, so a read or parse failure stops
            // the activity's creation.
            throw new IllegalStateException("lessons.json can't be read", e);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        // Resource id 0 is passed because getView below inflates each card itself and never uses
        // the adapter's own layout.
        grid.setAdapter(new ArrayAdapter<ItemLessonVM>(this, 0, lessons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view already carries its binding, so inflating is needed only when
                // convertView is null; either way the card is then rebound to the lesson at this
                // position.
                ItemLessonGridVmBinding card = convertView == null
                        ? ItemLessonGridVmBinding.inflate(getLayoutInflater(), parent, false)
                        : DataBindingUtil.getBinding(convertView);
                card.setViewModel(getItem(position));
                // Binding at once rather than on the next frame keeps a recycled card from briefly
                // showing the previous lesson's data.
                card.executePendingBindings();
                return card.getRoot();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the grid whatever height the player bar leaves.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(playerBinding.getRoot());
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        // Releasing the player also removes its pending position updates, so none of them runs on
        // a released MediaPlayer.
        player.release();
        super.onDestroy();
    }
}
