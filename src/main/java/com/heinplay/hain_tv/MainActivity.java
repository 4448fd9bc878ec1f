/*
 * Hosts the Flutter UI and lays an ImageView cover over it until Dart calls coverReady or five
 * seconds pass. configureFlutterEngine wires the cover, restart, player and volume channels, whose
 * names must match the Dart side. The cover handler and TaskRunnable kind 0 both null the public
 * coverView once the cover is gone, as AppTest checks, so it is harmless when both run, in either
 * order.
 */
package com.heinplay.hain_tv;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.channel.MainChannelHandler;
import app.channel.PlayerBridge;
import app.channel.TaskRunnable;
import app.volume.VolumeStreamHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterActivity {
    public ImageView coverView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come first because it puts the FlutterView into the content view, so the cover
        // added after it is the top child.
        super.onCreate(savedInstanceState);
        coverView = new ImageView(this);
        coverView.setImageResource(R.drawable.cover);
        ((ViewGroup) findViewById(android.R.id.content)).addView(coverView);
        // Removes the cover by itself when Dart has not said coverReady within five seconds.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(0, this), 5000);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        new MethodChannel(messenger, "app/cover").setMethodCallHandler(new MainChannelHandler(this, 0));
        new MethodChannel(messenger, "app/restart").setMethodCallHandler(new MainChannelHandler(this, 1));
        new MethodChannel(messenger, "app/player").setMethodCallHandler(new PlayerBridge(0));
        new EventChannel(messenger, "app/volume").setStreamHandler(
                new VolumeStreamHandler(this, getSystemService(AudioManager.class)));
    }
}
