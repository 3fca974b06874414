/*
 * Drives one MediaPlayer for the player bar. play resets the player and prepares the new source
 * asynchronously. The prepared listener sets the seek bar's range and total time, starts playback,
 * and kicks off a self-reposting runnable that updates the bar and current time once a second
 * while audio plays. User seeks move the player and the shown time together. A bad source and a
 * playback error show the same toast.
 */
package com.dalrazo.englishlisteningpractice.viewmodel.layout;

import android.databinding.BaseObservable;
import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dalrazo.englishlisteningpractice.R;
import com.dalrazo.englishlisteningpractice.databinding.HmediaplayerVmBinding;

import java.io.IOException;
import java.util.Locale;

/** The player bar: plays a lesson's audio and shows its time on the bar's views. */
public class MyMediaplayerVM extends BaseObservable {
    private final HmediaplayerVmBinding binding;
    private final boolean isBackgroundDark;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Runnable showPosition = new Runnable() {
        @Override
        public void run() {
            int position = mediaPlayer.getCurrentPosition();
            binding.sbtimeplay.setProgress(position);
            binding.txtTimecurent.setText(formatTime(position));
            if (mediaPlayer.isPlaying()) {
                // The runnable reposts itself only while playing, so updates stop by themselves
                // when playback ends or fails.
                binding.sbtimeplay.postDelayed(this, 1000);
            }
        }
    };

    public MyMediaplayerVM(HmediaplayerVmBinding binding, boolean isBackgroundDark) {
        this.binding = binding;
        this.isBackgroundDark = isBackgroundDark;
        mediaPlayer.setOnPreparedListener(player -> {
            binding.sbtimeplay.setMax(player.getDuration());
            binding.txtTimetotal.setText(formatTime(player.getDuration()));
            player.start();
            // The first update runs at once, which shows 00:00 and starts the one-second loop.
            showPosition.run();
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            showCantPlay();
            // Returning true marks the error as handled, so MediaPlayer doesn't go on to report
            // completion.
            return true;
        });
        binding.sbtimeplay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags should seek. The progress that showPosition sets arrives here
                // with fromUser false, and seeking on it would make every update seek the player.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    binding.txtTimecurent.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public boolean getIsBackgroundDark() {
        return isBackgroundDark;
    }

    /** Plays source, a file path or URL, from its start. */
    public void play(String source) {
        // The pending update is stopped first so it can't read the player while it is being reset
        // for the new source.
        binding.sbtimeplay.removeCallbacks(showPosition);
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            showCantPlay();
        }
    }

    public void release() {
        binding.sbtimeplay.removeCallbacks(showPosition);
        mediaPlayer.release();
    }

    private void showCantPlay() {
        Toast.makeText(binding.getRoot().getContext(), R.string.cant_play, Toast.LENGTH_SHORT).show();
    }

    private static String formatTime(int millis) {
        // Minutes don't wrap at an hour. For 65000 ms, 65000/60000 = 1 and 65000/1000 % 60 = 5,
        // which gives "01:05".
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
