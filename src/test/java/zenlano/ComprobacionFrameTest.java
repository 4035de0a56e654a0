/*
 * Checks a line or a bingo through the ComprobacionFrame window, always against card 1 of
 * cartones.dat. Each test starts a new game through the view's private partidaNueva, then removes
 * numbers of card 1 from the drum to mark them as drawn. It opens the check window from a menu
 * item, types the card number and presses Comprobar, and reads the verdict from the ResultadoFrame
 * label. After each test, all open result and check windows are disposed, so that ventana() cannot
 * pick up a window left over from earlier.
 */
package zenlano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zenlano.Pruebas.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zenlano.gui.tablero.CeldaCarton;

/** Comprobar una linea o un bingo desde el menu, con el carton 1 de cartones.dat. */
public class ComprobacionFrameTest {

    private ZenlanoView vista;
    private Bingo juego;

    @Before
    public void partidaNueva() throws Exception {
        vista = vista();
        juego = juego();
        // The reflective call runs on the event thread and gives a full drum, so earlier tests
        // leave no drawn numbers behind.
        llamar(vista, "partidaNueva");
    }

    @After
    public void cerrarVentanas() throws Exception {
        // The windows are disposed on the event thread, since they are Swing windows.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ResultadoFrame || w instanceof ComprobacionFrame) {
                    w.dispose();
                }
            }
        });
    }

    /**
     * Taking a number out of the drum counts it as drawn, the same rule the game applies.
     */
    private void salen(int[] numeros) {
        for (int n : numeros) {
            juego.getBombo().remove(Integer.valueOf(n));
        }
    }

    /** Abre la comprobacion desde su menu, escribe el carton y pulsa Comprobar. */
    private ComprobacionFrame comprobar(String menu, String carton) throws Exception {
        pulsar((JMenuItem) campo(vista, menu));
        ComprobacionFrame compro = ventana(ComprobacionFrame.class);
        JTextField campo = campo(compro, "numCarton");
        edt(() -> campo.setText(carton));
        pulsar(boton(compro, "Comprobar"));
        return compro;
    }

    private String veredicto() throws Exception {
        ResultadoFrame resultado = ventana(ResultadoFrame.class);
        return ((JLabel) campo(resultado, "texto")).getText();
    }

    @Test
    public void lineaCorrectaMuestraElCartonEnSuColorConLasBolasMarcadas() throws Exception {
        // Green is picked before any check; the result window is expected to paint the card in
        // this colour.
        edt(((JMenuItem) campo(vista, "cverde"))::doClick);
        // Row two of card 1 (6, 17, 28, 39, 50) is complete.
        salen(FILAS[1]);
        comprobar("jMenuItem3", "1");
        assertEquals("¡LA LINEA ES CORRECTA!", veredicto());

        ResultadoFrame resultado = ventana(ResultadoFrame.class);
        int marcadas = 0;
        // The cells are read on the event thread; number 0 is a blank square and is skipped.
        for (CeldaCarton celda : enEdt(() -> celdas(resultado))) {
            if (celda.getNumero() == 0) {
                continue;
            }
            boolean salio = !juego.getBombo().contains(celda.getNumero());
            // A drawn number is red, and any other number keeps the chosen green, RGB 14, 114, 14.
            assertEquals(salio ? Color.RED : new Color(14, 114, 14), celda.getBackground());
            marcadas += salio ? 1 : 0;
        }
        // Only the five numbers of FILAS[1] were removed, so exactly five cells are red.
        assertEquals(5, marcadas);
    }

    private static List<CeldaCarton> celdas(ResultadoFrame resultado) {
        List<CeldaCarton> out = new ArrayList<CeldaCarton>();
        Carton carton = buscar(resultado, Carton.class);
        for (Component c : carton.getComponents()) {
            out.add((CeldaCarton) c);
        }
        return out;
    }

    @Test
    public void lineaIncorrectaConUnaFilaIncompleta() throws Exception {
        // These are four numbers of row one, two of row two and one of row three: seven drawn, but
        // no full row.
        salen(new int[]{1, 12, 23, 34, 6, 17, 9});
        comprobar("jMenuItem3", "1");
        assertEquals("¡LA LINEA NO ES CORRECTA!", veredicto());
    }

    @Test
    public void bingoSoloConLasTresFilas() throws Exception {
        salen(FILAS[0]);
        salen(FILAS[1]);
        comprobar("jMenuItem4", "1");
        assertEquals("¡EL BINGO NO ES CORRECTO!", veredicto());
        // The first result window is closed, so that veredicto() reads the window opened by the
        // second check.
        cerrarVentanas();

        // With the third row out too, all fifteen numbers of card 1 are drawn.
        salen(FILAS[2]);
        comprobar("jMenuItem4", "1");
        assertEquals("¡EL BINGO ES CORRECTO!", veredicto());
    }

    @Test
    public void unTextoQueNoEsNumeroOUnCartonQueNoExisteRecibenUnAviso() throws Exception {
        // An empty text gives a warning, and the check window stays open, so the same window is
        // reused below.
        ComprobacionFrame compro = comprobar("jMenuItem3", "");
        assertTrue(aviso().contains("número"));
        JTextField campo = campo(compro, "numCarton");
        edt(() -> campo.setText("999"));
        pulsar(boton(compro, "Comprobar"));
        assertEquals("El cartón 999 no existe.", aviso());
        // After an unknown card the check window is still showing and no result window has opened.
        assertTrue(compro.isShowing());
        assertFalse(enEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ResultadoFrame && w.isShowing()) {
                    return true;
                }
            }
            return false;
        }));
        // The failed check does not create card 999.
        assertNull(juego.getCarton(999));
    }
}
