package zenlano;

import java.util.logging.Level;
import java.util.logging.Logger;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

/**
 * Reproduce un clip MP3 en su propia hebra, para que quien lo lanza no espere a que termine.
 */
public class PlayerThread extends Thread {

    private Player player;

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        try {
            player.play();
        } catch (JavaLayerException ex) {
            Logger.getLogger(PlayerThread.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
