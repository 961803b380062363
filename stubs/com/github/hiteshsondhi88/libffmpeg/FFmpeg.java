// Stand-in for FFmpegAndroid's FFmpeg runner: runs the machine's ffmpeg (found as "ffmpeg" on PATH)
// and reports through the handlers on the main looper.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private static FFmpeg instance;

    private volatile boolean running;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * This stub never throws and copies no binary. It runs ffmpeg -version from PATH and reports
     * success only on exit code 0, where the library installs its own bundled binary.
     */
    public void loadBinary(final LoadBinaryResponseHandler handler) {
        boolean ok;
        try {
            Process process = new ProcessBuilder("ffmpeg", "-version")
                    .redirectErrorStream(true).start();
            drain(process);
            ok = process.waitFor() == 0;
        } catch (IOException e) {
            ok = false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            ok = false;
        }
        final boolean found = ok;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    handler.onSuccess();
                } else {
                    handler.onFailure();
                }
                handler.onFinish();
            }
        });
    }

    /**
     * Unlike the library, this stub does not throw when a command is already running. It always
     * starts another process, prefixed with ffmpeg -nostdin.
     */
    public void execute(String[] cmd, final ExecuteBinaryResponseHandler handler) {
        final List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-nostdin");
        command.addAll(Arrays.asList(cmd));
        running = true;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                runCommand(command, handler);
            }
        }, "ffmpeg").start();
    }

    public boolean isFFmpegCommandRunning() {
        return running;
    }

    private void runCommand(List<String> command, final ExecuteBinaryResponseHandler handler) {
        final StringBuilder output = new StringBuilder();
        int exit;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                final String progress = line;
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onProgress(progress);
                    }
                });
            }
            reader.close();
            exit = process.waitFor();
        } catch (IOException e) {
            output.append(e.getMessage());
            exit = -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            exit = -1;
        }
        final boolean success = exit == 0;
        final String all = output.toString();
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                running = false;
                if (success) {
                    handler.onSuccess(all);
                } else {
                    handler.onFailure(all);
                }
                handler.onFinish();
            }
        });
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private static void drain(Process process) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        while (reader.readLine() != null) {
            // The output of -version is not needed.
        }
        reader.close();
    }
}
