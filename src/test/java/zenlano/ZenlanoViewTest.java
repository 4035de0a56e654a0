/*
 * Tests the main window's jobs: start-up layout, drawing balls by hand and automatically, the
 * new-game confirmation, restoring the saved game, exit and the About box. Before each test, the
 * view's private partidaNueva empties the game and blue is picked as the card colour, which the
 * first draw then locks. The drawn-ball count seen in these tests works out as 90 minus the balls
 * still in the drum. So removing one number by hand counts as a ball played: one removal plus one
 * draw gives 2. The tests wait on the drawing thread through the game count and by locking the
 * view. Dialogs are answered through responder() from Pruebas.
 */
package zenlano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zenlano.Pruebas.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.jdesktop.application.Application;
import org.junit.Before;
import org.junit.Test;

import zenlano.gui.tablero.JTablero;

/** Los trabajos de la ventana principal: arrancar, sacar bolas, partida nueva, restaurar, salir. */
public class ZenlanoViewTest {

    private ZenlanoView vista;
    private Bingo juego;

    @Before
    public void partidaNueva() throws Exception {
        vista = vista();
        juego = juego();
        llamar(vista, "partidaNueva");
        // The colour items are enabled again after a new game, so blue can be picked here.
        edt(item("cazul")::doClick);
    }

    private JMenuItem item(String nombre) throws Exception {
        return campo(vista, nombre);
    }

    private String texto(String nombre) throws Exception {
        JLabel label = campo(vista, nombre);
        return enEdt(label::getText);
    }

    private Color colorCelda(int n) throws Exception {
        // The board holds one cell per number in order, so number n is component n - 1.
        JTablero tablero = (JTablero) juego.getPanelTablero();
        return enEdt(() -> tablero.getComponent(n - 1).getBackground());
    }

    @Test
    public void arrancaCentradaConTituloTableroYMenus() throws Exception {
        JFrame frame = ZenlanoApp.getApplication().getMainFrame();
        assertEquals("Zenlano", frame.getTitle());
        Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
        // The frame is centred horizontally on the screen.
        assertEquals((pantalla.width - frame.getWidth()) / 2, frame.getX());
        assertEquals(90, ((JTablero) juego.getPanelTablero()).getComponentCount());
        assertEquals("BOLAS JUGADAS: 0", texto("numBolas"));
        JMenuBar barra = frame.getJMenuBar();
        assertEquals(4, barra.getMenuCount());
        for (int m = 0; m < barra.getMenuCount(); m++) {
            JMenu menu = barra.getMenu(m);
            assertFalse(menu.getText().isEmpty());
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                // getItem returns null for separators, so null entries are allowed.
                assertTrue(item == null || !item.getText().isEmpty());
            }
        }
    }

    @Test
    public void sacarBolaEsperaMarcaGuardaCantaYBloqueaColor() throws Exception {
        // Any log record from Bingo or PlayerThread during the draw counts as an error.
        List<LogRecord> errores = new ArrayList<LogRecord>();
        Handler h = new Handler() {
            public void publish(LogRecord r) {
                errores.add(r);
            }
            public void flush() {
            }
            public void close() {
            }
        };
        Logger.getLogger(Bingo.class.getName()).addHandler(h);
        Logger.getLogger(PlayerThread.class.getName()).addHandler(h);
        // The save file is deleted first, so finding it after the draw proves the draw wrote it.
        new File(System.getProperty("user.home"), "autoSave.sav").delete();

        long inicio = System.currentTimeMillis();
        edt(item("jMenuItem6")::doClick);
        // La espera la hace otro hilo: la ventana sigue respondiendo mientras tanto.
        assertTrue(System.currentTimeMillis() - inicio < 1000);
        esperar(() -> juego.getNumBolasJugadas() == 1);
        // Taking the view's lock waits until the drawing thread releases it, that is, until the
        // ball is shown.
        synchronized (vista) {
        }
        // The first draw still waits 3 seconds or more, although vista() set the wait between
        // balls to 0.
        assertTrue(System.currentTimeMillis() - inicio >= 3000);

        int bola = juego.getUltimaBola();
        assertEquals("" + bola, texto("actual"));
        assertEquals("BOLAS JUGADAS: 1", texto("numBolas"));
        assertEquals(Color.RED, colorCelda(bola));
        assertTrue(new File(System.getProperty("user.home"), "autoSave.sav").exists());
        // After the first ball the card colour can no longer be changed.
        assertFalse(item("cverde").isEnabled());
        // The extra half second lets the voice playback log any error before the handlers are
        // removed.
        Thread.sleep(500);
        Logger.getLogger(Bingo.class.getName()).removeHandler(h);
        Logger.getLogger(PlayerThread.class.getName()).removeHandler(h);
        assertTrue("sin errores al cantar la bola: " + errores, errores.isEmpty());
    }

    @Test
    public void extraccionAutomaticaSeActivaSeParaYTerminaEnLaBola90() throws Exception {
        JCheckBoxMenuItem auto = campo(vista, "menuItemAutoGame");
        // Removing 7 already counts as one ball played, so the wait for 2 needs only one automatic
        // draw.
        juego.getBombo().remove(Integer.valueOf(7));
        edt(auto::doClick);
        assertTrue(auto.isSelected());
        esperar(() -> juego.getNumBolasJugadas() >= 2);
        edt(auto::doClick);
        assertFalse(auto.isSelected());
        int jugadas = juego.getNumBolasJugadas();
        // 3.5 seconds is longer than the 3-second wait seen before a draw, so an unchanged count
        // shows that automatic mode has stopped.
        Thread.sleep(3500);
        assertEquals(jugadas, juego.getNumBolasJugadas());

        // Con una sola bola en el bombo, la automatica la saca y se apaga sola.
        juego.getBombo().retainAll(Collections.singleton(juego.getBombo().get(0)));
        edt(auto::doClick);
        esperar(() -> juego.getNumBolasJugadas() == 90);
        esperar(() -> !auto.isSelected());
        assertEquals("BOLAS JUGADAS: 90", texto("numBolas"));
    }

    @Test
    public void partidaNuevaPreguntaYSoloVaciaAlConfirmar() throws Exception {
        juego.getBombo().remove(Integer.valueOf(30));
        sacarBola();
        JMenuItem nueva = item("jMenuItem1");

        // The confirmation dialog is modal, so the click must not wait; "Continuar la actual"
        // keeps both balls played.
        pulsar(nueva);
        responder("Continuar la actual");
        assertEquals(2, juego.getNumBolasJugadas());

        pulsar(nueva);
        // Confirming resets the count, the current ball display, the board colours and the colour
        // lock.
        responder("Partida nueva");
        assertEquals(0, juego.getNumBolasJugadas());
        assertEquals("BOLAS JUGADAS: 0", texto("numBolas"));
        assertEquals("--", texto("actual"));
        assertEquals(Color.WHITE, colorCelda(30));
        assertTrue(item("cverde").isEnabled());
    }

    @Test
    public void restaurarDevuelveTableroBomboBolaYColor() throws Exception {
        // Red is picked before drawing, so the restore must bring red back even though blue is
        // picked after the new game.
        edt(item("crojo")::doClick);
        // One removal plus two draws gives 3 balls played, as checked after the restore.
        juego.getBombo().remove(Integer.valueOf(44));
        sacarBola();
        sacarBola();
        Vector<Integer> bombo = new Vector<Integer>(juego.getBombo());
        int ultima = juego.getUltimaBola();

        llamar(vista, "partidaNueva");
        edt(item("cazul")::doClick);
        // This item reloads the game from the save file that the two draws wrote.
        edt(item("jMenuItem8")::doClick);

        assertEquals(bombo, juego.getBombo());
        assertEquals("" + ultima, texto("actual"));
        assertEquals("BOLAS JUGADAS: 3", texto("numBolas"));
        assertEquals(Color.RED, colorCelda(ultima));
        // A number still in the drum stays white on the board.
        assertEquals(Color.WHITE, colorCelda(bombo.get(0)));
        assertEquals("Color del cartón: Roja", ((JMenu) campo(vista, "tPartida")).getText());
        // The restored game has balls played, so the colour items stay locked.
        assertFalse(item("cazul").isEnabled());
    }

    @Test
    public void salirGuardaLasOpciones() throws Exception {
        File fichero = new File("opciones.cfg");
        fichero.delete();
        // The price is set only in memory; the file can only hold 3.0 if exit writes it.
        Opciones.setPrecioCarton(3.0f);
        List<EventObject> salidas = new ArrayList<EventObject>();
        // The listener vetoes the exit, so the JVM keeps running, and it records each exit request
        // it sees.
        Application.ExitListener veto = new Application.ExitListener() {
            public boolean canExit(EventObject e) {
                salidas.add(e);
                return false;
            }
            public void willExit(EventObject e) {
            }
        };
        ZenlanoApp.getApplication().addExitListener(veto);
        JMenu juegoMenu = ZenlanoApp.getApplication().getMainFrame().getJMenuBar().getMenu(0);
        // The last item of the first menu is the exit item.
        edt(juegoMenu.getItem(juegoMenu.getItemCount() - 1)::doClick);
        ZenlanoApp.getApplication().removeExitListener(veto);

        // Exactly one exit request reached the listener.
        assertEquals(1, salidas.size());
        assertTrue(fichero.exists());
        // Zeroing the price in memory and reloading proves that 3.0 came from the file.
        Opciones.setPrecioCarton(0);
        Opciones.loadSetting();
        assertEquals(3.0f, Opciones.getPrecioCarton(), 0);
        // The file is removed and reloaded, so the tests that follow start from the defaults.
        fichero.delete();
        Opciones.loadSetting();
    }

    @Test
    public void acercaDeMuestraNombreVersionYAutorYSeCierra() throws Exception {
        JMenu ayuda = ZenlanoApp.getApplication().getMainFrame().getJMenuBar().getMenu(3);
        // The About box may be modal, so the click must not wait.
        pulsar(ayuda.getItem(0));
        ZenlanoAboutBox acerca = ventana(ZenlanoAboutBox.class);
        String textos = "";
        for (String nombre : new String[]{"appTitleLabel", "appVersionLabel", "appVendorLabel", "appDescLabel"}) {
            textos += ((JLabel) campo(acerca, nombre)).getText() + "|";
        }
        // The four labels are joined with "|" so their order and text are checked together.
        assertTrue(textos, textos.startsWith("Zenlano|Versión: 1.0|Autor: Zenlano|"));
        assertTrue(textos, textos.contains("bingo"));
        edt(boton(acerca, "Cerrar")::doClick);
        assertFalse(acerca.isShowing());
    }
}
