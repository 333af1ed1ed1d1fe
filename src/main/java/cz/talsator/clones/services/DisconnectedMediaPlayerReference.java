/*
 * Property reference to ParentService's disconnectedMediaPlayer; get reads it through a static
 * accessor on the bound receiver.
 */
package cz.talsator.clones.services;

final class DisconnectedMediaPlayerReference extends kotlin.n0.d.u {
    DisconnectedMediaPlayerReference(ParentService parentService) {
        super(parentService, ParentService.class, "disconnectedMediaPlayer", "getDisconnectedMediaPlayer()Landroid/media/MediaPlayer;", 0);
    }

    @Override
    public java.lang.Object get() {
        return ParentService.accessDisconnectedMediaPlayer((ParentService) this.receiver);
    }
}
