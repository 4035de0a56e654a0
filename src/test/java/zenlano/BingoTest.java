/*
 * Exercises the Bingo game rules directly, without going through the window. A number counts as
 * drawn once it is removed from the drum (bombo), and line and bingo are judged on card 1 from
 * that. A game with draws is read back by a second Bingo from autoSave.sav in the home folder, and
 * a save file that cannot be read leaves the game as it was. A missing cartones.dat raises a
 * warning dialog. Each test first calls vista(), so the program is running and cartones.dat holds
 * cards 1 and 2, each with the three rows in FILAS.
 */
package zenlano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zenlano.Pruebas.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** Las reglas de la partida: linea, bingo, la partida guardada y el aviso sin cartones. */
public class BingoTest {

    /**
     * user.home is the test run folder, so the save file lands beside cartones.dat.
     */
    private final File guardada = new File(System.getProperty("user.home"), "autoSave.sav");

    @Before
    public void arrancar() throws Exception {
        vista();
    }

    /**
     * The checks call the rules directly and never need the voice.
     */
    private Bingo partidaSinSonido() {
        Bingo b = new Bingo();
        b.setSoundEnable(false);
        return b;
    }

    @Test
    public void lineaConCualquierFilaYBingoSoloConLasTres() {
        for (int[] fila : FILAS) {
            Bingo b = partidaSinSonido();
            for (int n : fila) {
                // Removing all five numbers of one row, such as 1, 12, 23, 34, 45, must give a
                // line on card 1 but not a bingo.
                b.getBombo().remove(Integer.valueOf(n));
            }
            assertTrue(b.comprobarLinea(1));
            assertFalse(b.comprobarBingo(1));
        }
        Bingo b = partidaSinSonido();
        for (int[] fila : FILAS) {
            // Only the first four numbers of each row are removed, so twelve numbers are drawn but
            // every row is still one short of a line.
            for (int x = 0; x < 4; x++) {
                b.getBombo().remove(Integer.valueOf(fila[x]));
            }
        }
        assertFalse(b.comprobarLinea(1));
        // The fifth number of each row completes all three rows at once.
        for (int[] fila : FILAS) {
            b.getBombo().remove(Integer.valueOf(fila[4]));
        }
        assertTrue(b.comprobarBingo(1));
    }

    @Test
    public void laPartidaGuardadaSeRestauraEnOtroJuego() {
        Bingo b = partidaSinSonido();
        b.setTipoPartida(4);
        for (int x = 0; x < 5; x++) {
            // The second game can only see these five draws if the draws were written to the save
            // file.
            b.sacarBola();
        }

        Bingo otro = partidaSinSonido();
        otro.cargarUltimaPartida();
        assertEquals(b.getBombo(), otro.getBombo());
        assertEquals(b.getUltimaBola(), otro.getUltimaBola());
        assertEquals(4, otro.getTipoPartida());
        assertEquals(5, otro.getNumBolasJugadas());
    }

    @Test
    public void unaPartidaGuardadaIlegibleNoCambiaElJuego() throws Exception {
        // The fourth line is not a number, so the load must fail part way through.
        FileWriter w = new FileWriter(guardada);
        w.write("12\n0\n5\nxx\n");
        w.close();
        Bingo b = partidaSinSonido();
        // Removing 40 makes this drum differ from a fresh one, so a load that reset the drum would
        // also fail the check.
        b.getBombo().remove(Integer.valueOf(40));
        Vector<Integer> antes = new Vector<Integer>(b.getBombo());
        b.cargarUltimaPartida();
        assertEquals(antes, b.getBombo());
    }

    @Test
    public void sinCartonesDatAvisaYEmpiezaSinCartones() throws Exception {
        File cartones = new File("cartones.dat");
        File aparte = new File("cartones.aparte");
        // The file is renamed rather than deleted, and the finally block renames it back so later
        // tests still find cards 1 and 2.
        assertTrue(cartones.renameTo(aparte));
        try {
            Bingo[] b = new Bingo[1];
            // The constructor waits on the modal warning, so it runs on its own thread while
            // aviso() answers OK; join waits for the constructor to finish.
            Thread t = new Thread(() -> b[0] = new Bingo());
            t.start();
            assertTrue(aviso().startsWith("Fichero de cartones no encontrado"));
            t.join();
            assertNull(b[0].getCarton(1));
            assertEquals(0, b[0].getNumeroCartones());
        } finally {
            aparte.renameTo(cartones);
        }
    }
}
