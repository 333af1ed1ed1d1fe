/*
 * Switches the speakerphone from wired headset broadcasts: plugging in turns the speaker off and
 * unplugging turns it on. The microphone flag and the name are only logged.
 */
package cz.talsator.annie2.webrtc2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cz.talsator.annie2.logging.Logger;

public final class HeadsetReceiver extends BroadcastReceiver {
    final AudioVideoMediaManager this$0;

    HeadsetReceiver(AudioVideoMediaManager audioVideoMediaManager) {
        this.this$0 = audioVideoMediaManager;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A missing "state" extra reads as 0 and counts as unplugged, which turns the speaker on.
        boolean z = intent.getIntExtra("state", 0) == 1;
        Logger.info("Headset changed: plugged: " + z + ", mic: " + (intent.getIntExtra("microphone", 0) == 1) + ", name: " + intent.getStringExtra("name"));
        AudioVideoMediaManager.getAudioManager(this.this$0).setSpeakerphoneOn(!z);
    }
}
