/*
 * Starts the given mixer task by calling its execute method each time it is run.
 */
package app.mixer.listeners;

import com.talsavo.videoeditor.audiovideomixer.AudioVideoMixer;

public class MixerFinishRunnable implements Runnable {

    public final AudioVideoMixer.task task;

    public MixerFinishRunnable(AudioVideoMixer.task task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
