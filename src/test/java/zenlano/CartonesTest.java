/*
 * Drives the card screens through their windows. The new-card form, opened from a menu item,
 * checks each row and writes valid cards to cartones.dat. Import copies cards from another file,
 * starting at a given card number, and the explorer counts the cards and shows one on request. The
 * Carton constructor sorts numbers into columns. Text is typed on the event thread. Buttons that
 * may open a modal warning are pressed with pulsar, which does not wait, and aviso() then reads
 * the message and answers OK.
 */
package zenlano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zenlano.Pruebas.*;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** Alta e importacion de cartones, el explorador de cartones y las reglas de un carton. */
public class CartonesTest {

    private ZenlanoView vista;
    private Bingo juego;

    @Before
    public void arrancar() throws Exception {
        // vista() starts the program only once for the whole run; juego() reads the Bingo held in
        // the view's private field.
        vista = vista();
        juego = juego();
    }

    private void escribir(JTextField campo, Object texto) throws Exception {
        // The "" + texto form lets a test type either a number or a string.
        edt(() -> campo.setText("" + texto));
    }

    private FormNewCartones formulario() throws Exception {
        // The menu item is reached by its field name through reflection, and the form is found as
        // the visible window of its class.
        pulsar((JMenuItem) campo(vista, "jMenuItem5"));
        return ventana(FormNewCartones.class);
    }

    private static Vector<Integer> fila(Integer... n) {
        return new Vector<Integer>(Arrays.asList(n));
    }

    @Test
    public void unCartonNuevoSeGuardaEnCartonesDatYSeLeeAlVolverAArrancar() throws Exception {
        FormNewCartones form = formulario();
        // Each row holds one number per ten, with 90 in the last column.
        int[][] filas = {{5, 18, 27, 60, 90}, {11, 33, 42, 54, 76}, {2, 29, 47, 65, 81}};
        escribir((JTextField) campo(form, "numCarton"), 77);
        JTextField[][] numeros = campo(form, "numeros");
        for (int f = 0; f < 3; f++) {
            for (int x = 0; x < 5; x++) {
                escribir(numeros[f][x], filas[f][x]);
            }
        }
        // El 85 va en la casilla del 90: la fila quedaria corta y cartones.dat a medias.
        escribir(numeros[0][3], 85);
        // pulsar is used because the rejection appears in a modal dialog.
        pulsar(boton(form, "Añadir cartón"));
        assertEquals("Cada fila necesita cinco números del 1 al 90, uno por decena.", aviso());
        // The rejected card is not added to the running game either.
        assertNull(juego.getCarton(77));

        // Putting 60 back makes all three rows valid.
        escribir(numeros[0][3], 60);
        pulsar(boton(form, "Añadir cartón"));
        assertEquals("Cartón 77 guardado.", aviso());

        // A new Bingo reads cartones.dat again, so finding card 77 proves it was written to the
        // file, and card 1 proves the earlier cards were kept.
        Bingo otraVez = new Bingo();
        assertEquals(fila(5, 18, 27, 60, 90), otraVez.getCarton(77).getSuperior());
        assertEquals(fila(11, 33, 42, 54, 76), otraVez.getCarton(77).getMedio());
        assertEquals(fila(2, 29, 47, 65, 81), otraVez.getCarton(77).getInferior());
        assertNotNull(otraVez.getCarton(1));

        // An empty field fails the number check, and the message names the row and the position
        // within it.
        escribir(numeros[2][4], "");
        pulsar(boton(form, "Añadir cartón"));
        assertEquals("El campo \"fila 3, número 5\" debe ser un número.", aviso());
        edt(form::dispose);
    }

    @Test
    public void importarAnadeSoloLosCartonesDesdeElNumeroDadoYLosGuarda() throws Exception {
        File otro = new File("otros.dat");
        // otros.dat holds cards 203, 205 and 208; starting from 205 leaves two new cards.
        escribirCartones(otro.getPath(), 203, 205, 208);
        FormNewCartones form = formulario();
        escribir((JTextField) campo(form, "desde"), 205);
        escribir((JTextField) campo(form, "fichero"), otro.getPath());
        pulsar(boton(form, "Importar"));
        assertEquals("Cartones nuevos: 2.", aviso());

        // Reading the file again shows the two imported cards were saved and 203 was left out.
        Bingo otraVez = new Bingo();
        assertNull(otraVez.getCarton(203));
        assertNotNull(otraVez.getCarton(205));
        assertNotNull(otraVez.getCarton(208));

        // The same form is reused: first a file that does not exist, then a start number that is
        // not a number.
        escribir((JTextField) campo(form, "fichero"), "no-existe.dat");
        pulsar(boton(form, "Importar"));
        assertEquals("No se pudo importar el fichero no-existe.dat.", aviso());
        escribir((JTextField) campo(form, "desde"), "x");
        pulsar(boton(form, "Importar"));
        assertTrue(aviso().contains("debe ser un número"));
        edt(form::dispose);
        otro.delete();
    }

    @Test
    public void elExploradorCuentaLosCartonesYMuestraElPedido() throws Exception {
        pulsar((JMenuItem) campo(vista, "jMenuItem2"));
        ExploradorCartones explorador = ventana(ExploradorCartones.class);
        // The label must match the count held by the running game.
        assertEquals("Cartones en la base de datos: " + juego.getNumeroCartones(),
                ((JLabel) campo(explorador, "total")).getText());

        escribir((JTextField) campo(explorador, "numCarton"), 2);
        // A card that exists opens no dialog, so the click can wait on the event thread; the
        // panel's first component is then the Carton shown.
        edt(boton(explorador, "Mostrar")::doClick);
        JPanel panel = campo(explorador, "cartonPanel");
        assertEquals(2, ((Carton) panel.getComponent(0)).getId());

        escribir((JTextField) campo(explorador, "numCarton"), 404);
        // Card 404 is not in cartones.dat, so a modal warning is expected.
        pulsar(boton(explorador, "Mostrar"));
        assertEquals("El cartón 404 no existe.", aviso());
        edt(explorador::dispose);
    }

    @Test
    public void cadaNumeroVaALaColumnaDeSuDecenaY90ALaUltima() {
        // Card 9 is built directly; its upper row is given unsorted and comes back in column
        // order: 5, 12, 33, 47, 90.
        Carton carton = new Carton(9, fila(90, 5, 47, 12, 33), fila(88), fila(), 0);
        assertEquals(fila(5, 12, 33, 47, 90), carton.getSuperior());
        // 88 y 90 comparten columna: la fila guarda solo uno.
        Carton mismaColumna = new Carton(9, fila(88, 90), fila(), fila(), 0);
        // In that shared column the 90 is the number that stays.
        assertEquals(fila(90), mismaColumna.getSuperior());
        // The count of 27 is three rows of nine cells, blanks included, even though the middle and
        // lower rows are short or empty.
        assertEquals(27, carton.getComponentCount());
    }
}
