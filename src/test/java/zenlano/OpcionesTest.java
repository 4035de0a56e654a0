/*
 * Tests the options window, the opciones.cfg file and the prize window. Options live in static
 * state in Opciones and are shared by every test. Because of that, each test starts by deleting
 * the file and reloading, which puts the defaults back, and finishes the same way so that saved
 * values do not leak into later tests. Windows are opened from the main view's menu items and
 * found with ventana(). Modal warnings are answered with aviso().
 */
package zenlano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zenlano.Pruebas.*;

import java.io.File;
import java.io.FileWriter;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** La ventana de opciones, el fichero de opciones y la ventana de premios. */
public class OpcionesTest {

    /**
     * The relative path points to the working folder, which is the test run folder.
     */
    private final File fichero = new File("opciones.cfg");
    private ZenlanoView vista;

    @Before
    public void sinFichero() throws Exception {
        vista = vista();
        // The file is deleted before loadSetting, so the load finds no file and restores the
        // defaults, including the 5-second tempo that vista() had just set to 0.
        fichero.delete();
        Opciones.loadSetting();
    }

    @After
    public void borrarFichero() throws Exception {
        sinFichero();
    }

    private void escribir(Object ventana, String campo, String texto) throws Exception {
        JTextField f = campo(ventana, campo);
        edt(() -> f.setText(texto));
    }

    private String premios(recuentoDinero dinero) throws Exception {
        // Both prize labels are joined into one string so that a single assert covers both.
        return ((JLabel) campo(dinero, "pLinea")).getText() + " / " + ((JLabel) campo(dinero, "pBingo")).getText();
    }

    @Test
    public void guardarPoneLasOpcionesEnVigorYLasEscribe() throws Exception {
        Bingo juego = juego();
        llamar(vista, "partidaNueva");
        juego.getBombo().remove(Integer.valueOf(90));
        pulsar((JMenuItem) campo(vista, "menuConf"));
        OpcionesFrame op = ventana(OpcionesFrame.class);
        JComboBox<?> voz = campo(op, "voz");
        // The third entry, index 2, is read back below as voice type 3.
        edt(() -> voz.setSelectedIndex(2));
        escribir(op, "tempo", "2");
        escribir(op, "precio", "2.5");
        escribir(op, "linea", "20");
        escribir(op, "bingo", "40");
        // Valid values close the window without a dialog, so the click can wait on the event
        // thread.
        edt(boton(op, "Guardar")::doClick);
        assertFalse(op.isShowing());
        assertEquals(3, Opciones.getTipoVoz());

        // La espera entre bolas es la nueva.
        long inicio = System.currentTimeMillis();
        // vista() had set the wait between balls to 0, so a draw taking 2000 ms or more shows that
        // the saved tempo of 2 seconds is in force.
        sacarBola();
        assertTrue(System.currentTimeMillis() - inicio >= 2000);

        pulsar((JMenuItem) campo(vista, "cPremios"));
        recuentoDinero dinero = ventana(recuentoDinero.class);
        // The figures match cards × price × percentage / 100 with 100 cards: 100 × 2.5 × 20% = 50
        // and 100 × 2.5 × 40% = 100.
        assertEquals("A la linea le corresponde: 50.0 euros / Al bingo le corresponde: 100.0 euros", premios(dinero));
        edt(dinero::dispose);

        // Al volver a arrancar se leen del fichero.
        Opciones.setTempoBola(9);
        Opciones.setPrecioCarton(1);
        Opciones.loadSetting();
        assertEquals(2, Opciones.getTempoBola());
        assertEquals(2.5f, Opciones.getPrecioCarton(), 0);
        assertEquals(20, Opciones.getLineaPorcentage());
        assertEquals(40, Opciones.getBingoPorcentage());
        assertEquals(3, Opciones.getTipoVoz());
    }

    @Test
    public void unValorQueNoEsNumeroAvisaYNoCambiaNada() throws Exception {
        pulsar((JMenuItem) campo(vista, "menuConf"));
        OpcionesFrame op = ventana(OpcionesFrame.class);
        escribir(op, "tempo", "1");
        // A decimal comma is not accepted as a number; the valid tempo of 1 is not applied either,
        // so the save is all or nothing.
        escribir(op, "precio", "1,5");
        pulsar(boton(op, "Guardar"));
        assertEquals("Los segundos, el precio y los porcentajes deben ser números.", aviso());
        assertEquals(5, Opciones.getTempoBola());
        // The failed save writes no file.
        assertFalse(fichero.exists());
        edt(op::dispose);
    }

    @Test
    public void sinFicheroSeEmpiezaConLosValoresPorDefectoYConSonido() throws Exception {
        assertEquals(0, Opciones.getTipoVoz());
        assertEquals(5, Opciones.getTempoBola());
        // Sound defaults to on (1) when there is no file.
        assertEquals(1, Opciones.getSonido());
        assertEquals(1.5f, Opciones.getPrecioCarton(), 0);
        assertEquals(10, Opciones.getLineaPorcentage());
        assertEquals(50, Opciones.getBingoPorcentage());

        // Lo que falta en el fichero toma su valor por defecto.
        FileWriter w = new FileWriter(fichero);
        // The file sets only the sound; the bingo percentage still comes back at its default of
        // 50.
        w.write("sonido=0\n");
        w.close();
        Opciones.loadSetting();
        assertEquals(0, Opciones.getSonido());
        assertEquals(50, Opciones.getBingoPorcentage());
    }

    @Test
    public void laVentanaDePremiosArrancaSolaYRecalculaAlEscribir() throws Exception {
        // main opens the prize window without the rest of the program; with the defaults, 100 ×
        // 1.5 × 10% = 15 and 100 × 1.5 × 50% = 75.
        recuentoDinero.main(new String[0]);
        recuentoDinero dinero = ventana(recuentoDinero.class);
        assertEquals("A la linea le corresponde: 15.0 euros / Al bingo le corresponde: 75.0 euros", premios(dinero));

        escribir(dinero, "numCartones", "40");
        // postActionEvent fires the field's action, as pressing Enter would, and that triggers the
        // recalculation.
        edt(((JTextField) campo(dinero, "numCartones"))::postActionEvent);
        // With 40 cards: 40 × 1.5 × 10% = 6 and 40 × 1.5 × 50% = 30.
        assertEquals("A la linea le corresponde: 6.0 euros / Al bingo le corresponde: 30.0 euros", premios(dinero));

        // Un texto que no es numero deja las cifras como estaban.
        escribir(dinero, "numCartones", "cuarenta");
        edt(((JTextField) campo(dinero, "numCartones"))::postActionEvent);
        assertEquals("A la linea le corresponde: 6.0 euros / Al bingo le corresponde: 30.0 euros", premios(dinero));
        edt(dinero::dispose);
    }
}
