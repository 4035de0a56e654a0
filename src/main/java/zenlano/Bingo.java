/*
 * Runs a 90-ball bingo game: it keeps a drum of the balls not yet drawn, a board panel that shows
 * the draw, and a map of cards keyed by id. sacarBola draws a ball, updates the board and then
 * writes an autosave file, which cargarUltimaPartida reads back to restore the drum, last ball and
 * game type. Cards are read from and written to a binary file of fixed-size records. Line and
 * bingo checks treat a card number as drawn when it is no longer in the drum, so they depend on
 * the drum's current contents.
 */
package zenlano;

import zenlano.gui.tablero.JTablero;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

public class Bingo {

    private static String fileNormal = "cartones.txt";
    /**
     * Relative name, so it resolves against the working directory; the same file is read at
     * construction and rewritten by every save.
     */
    private static String fileBin = "cartones.dat";
    /**
     * Static and always true here; speech plays only when both this and the per-game soundEnable
     * are true.
     */
    private static boolean enableVoices = true;
    /**
     * Holds only the balls still to draw. A ball counts as drawn when it is absent, and the played
     * count is 90 minus its size.
     */
    private Vector<Integer> bombo;
    private JTablero jtablero;
    private Random rnd;
    private Map<Integer, Carton> cartones;
    private Boolean soundEnable = true;
    /**
     * Zero until the first ball is drawn, since real balls run from 1 to 90.
     */
    private int lastBola = 0;
    /**
     * Stored, autosaved and restored here but not otherwise read by this class.
     */
    private int tipoPartida = 0;

    public Boolean getSoundEnable() {
        return soundEnable;
    }

    public void setSoundEnable(Boolean soundEnable) {
        this.soundEnable = soundEnable;
    }

    public int getTipoPartida() {
        return tipoPartida;
    }

    public void setTipoPartida(int tipoPartida) {
        this.tipoPartida = tipoPartida;
    }

    /**
     * bombo and jtablero must exist before resetGame, which fills the one and resets the other. If
     * the card file is missing or unreadable, a dialog is shown and the game still starts with
     * whatever cards were read before the error.
     */
    public Bingo() {
        bombo = new Vector<Integer>(90);
        jtablero = new JTablero();
        cartones = new HashMap<Integer, Carton>();
        resetGame();
        try {
            loadCartones();
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "Fichero de cartones no encontrado. Base de datos de cartoenes vacia.", "Error", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Error leyendo el fichero de cartones. Posible perdida de datos", "Error", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /*Resetea el bombo y reinicia el juego para empezar una nueva partida*/
    public void resetGame() {
        // Refills positions 0 to 89 with balls 1 to 90, so a new game starts from a full drum
        // whatever was left.
        bombo.clear();
        for (int x = 0; x < 90; x++) {
            bombo.add(x, x + 1);
        }
        jtablero.resetTablero();
        rnd = new Random();
    }

    /*Coge un valor aleatorio entre 0 y el size() del bombo, que es la posicion que se va extraer de este*/
    private int aleatorio() {
        int numero = -1;
        if (!bombo.isEmpty()) {
            // nextDouble is in [0, 1), so the index runs from 0 to size minus 1; with 90 balls
            // left, 0.999 gives 89. An empty drum gives -1.
            numero = (int) (rnd.nextDouble() * bombo.size());
        }
        return numero;
    }

    /*Comprueba si el valor elegido ya ha salido (no esta en el bombo)*/
    private boolean haSalido(int numero) {
        // Scans the whole drum and returns true only when the number is not found, that is when it
        // has already been drawn.
        boolean out = true;
        for (int x = 0; x < bombo.size(); x++) {
            if (bombo.elementAt(x) == numero) {
                out = false;
            }
        }
        return out;
    }

    /*Especifica si el bombo ya esta vacio*/
    private boolean tableroLleno() {
        return bombo.isEmpty();
    }

    /*Saca un numero aleatorio del bombo y lo devuelve*/
    public synchronized int sacarBola() {
        int num = aleatorio();
        int extraido = bombo.elementAt(num);
        bombo.remove(num);
        jtablero.cambiarEstado(extraido);
        lastBola = extraido;
        autoSave();
        if (soundEnable && enableVoices) {
            try {
                cantarNumero(extraido);
            } catch (Exception ex) {
                Logger.getLogger(Bingo.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return extraido;
    }

    public void addCarton(Carton add) {
        // A card with an id already in the map replaces the old one.
        cartones.put(add.getId(), add);
    }

    public JPanel getPanelTablero() {
        return jtablero;
    }

    public void mostrarTablero() {
        jtablero.setVisible(true);
    }

    private void loadCartones() throws FileNotFoundException, IOException {
        // Binary cards are read first; a missing file throws before the plain-text step runs.
        loadCartonesBinario();
        loadCartonesNormal();
    }

    /**
     * Adds only the cards in file f whose id is at least x. Matching ids replace loaded cards, and
     * nothing is written back to disk.
     */
    public void cargarCartonesDesde(int x, String f) throws IOException {
        loadCartonesDesde(x, f);
    }

    private void loadCartonesDesde(int x, String f) throws FileNotFoundException, IOException {
        loadCartonesBinarioDesde(x, f);
    }

    public void guardarTodos() throws IOException {
        guardarCartones();
    }

    private void guardarCartones() throws FileNotFoundException, IOException {
        guardarCartonesBinario();
        guardarCartonesNormal();
    }

    public void nuevoCarton(int numero, Vector<Integer> linea1, Vector<Integer> linea2, Vector<Integer> linea3) throws Exception {
        // New cards get colour 0. The whole card file is rewritten after each one, so a save
        // failure reaches the caller as an exception while the card stays in memory.
        Carton nuevo = new Carton(numero, linea1, linea2, linea3, 0);
        addCarton(nuevo);
        guardarCartones();
    }

    private void loadCartonesNormal() {
        //TODO: Cargar fichero de texto plano
    }

    private void guardarCartonesNormal() {
        //TODO:Guardar fichero en texto plano
    }

    private void loadCartonesBinario() throws FileNotFoundException, IOException {
        FileInputStream fich = new FileInputStream(fileBin);
        DataInputStream lector = new DataInputStream(fich);
        try {
            // Each record is one id followed by 15 ints, 5 per row. A file cut off mid-record makes
            // readInt throw; the streams are closed all the same.
            while (lector.available() != 0) {
                int carton = lector.readInt();

                Vector<Integer> superior = new Vector<Integer>();
                superior.add(lector.readInt());
                superior.add(lector.readInt());
                superior.add(lector.readInt());
                superior.add(lector.readInt());
                superior.add(lector.readInt());

                Vector<Integer> medio = new Vector<Integer>();
                medio.add(lector.readInt());
                medio.add(lector.readInt());
                medio.add(lector.readInt());
                medio.add(lector.readInt());
                medio.add(lector.readInt());

                Vector<Integer> inferior = new Vector<Integer>();
                inferior.add(lector.readInt());
                inferior.add(lector.readInt());
                inferior.add(lector.readInt());
                inferior.add(lector.readInt());
                inferior.add(lector.readInt());

                // Cards are loaded with colour 0, and a later record with the same id replaces an
                // earlier one.
                Carton nuevo = new Carton(carton, superior, medio, inferior, 0);
                addCarton(nuevo);
            }
        } finally {
            lector.close();
            fich.close();
        }
    }

    private void guardarCartonesBinario() throws FileNotFoundException, IOException {
        // Overwrites the file with all cards in HashMap order, so record order is not stable
        // between saves. The records are built in memory first, and the file is opened only once
        // they all are.
        ByteArrayOutputStream datos = new ByteArrayOutputStream();
        DataOutputStream escritor = new DataOutputStream(datos);
        Iterator<Map.Entry<Integer, Carton>> it = cartones.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Carton> pairs = it.next();
            Carton actual = pairs.getValue();
            int num = actual.getId();
            escritor.writeInt(num);
            Vector<Integer> superior = actual.getSuperior();
            // Assumes every row has at least 5 non-zero numbers; a shorter row throws here, before
            // the file is opened, so it keeps the cards it had.
            for (int x = 0; x < 5; x++) {
                escritor.writeInt(superior.get(x));
            }
            Vector<Integer> medio = actual.getMedio();
            for (int x = 0; x < 5; x++) {
                escritor.writeInt(medio.get(x));
            }
            Vector<Integer> inferior = actual.getInferior();
            for (int x = 0; x < 5; x++) {
                escritor.writeInt(inferior.get(x));
            }

        }
        // Closing the data stream only flushes into the in-memory buffer; the file on disk is
        // untouched until writeTo below.
        escritor.close();
        FileOutputStream fich = new FileOutputStream(fileBin);
        try {
            datos.writeTo(fich);
        } finally {
            fich.close();
        }
    }

    public Carton getCarton(int id) {
        return cartones.get(id);
    }

    /**
     * Returns true when at least one row has all its numbers drawn. The nested tests are an OR
     * over the top, middle and bottom rows, and an id with no card makes carton null so the next
     * call throws NullPointerException.
     */
    public boolean comprobarLinea(int id) {
        boolean out = true;
        Carton carton = cartones.get(id);
        Vector<Integer> superior = carton.getSuperior();
        Vector<Integer> medio = carton.getMedio();
        Vector<Integer> inferior = carton.getInferior();
        if (!comprobar(superior)) {
            if (!comprobar(medio)) {
                if (!comprobar(inferior)) {
                    out = false;
                } else {
                    out = true;
                }
            } else {
                out = true;
            }
        } else {
            out = true;
        }
        return out;
    }

    /**
     * True only when all three rows are complete. A row with no numbers counts as complete,
     * because comprobar finds nothing still in the drum.
     */
    public boolean comprobarBingo(int id) {
        boolean out = true;
        Carton carton = cartones.get(id);
        Vector<Integer> superior = carton.getSuperior();
        Vector<Integer> medio = carton.getMedio();
        Vector<Integer> inferior = carton.getInferior();
        if (comprobar(superior) && comprobar(medio) && comprobar(inferior)) {
            out = true;
        } else {
            out = false;
        }
        return out;
    }

    int getNumeroCartones() {
        return cartones.size();
    }

    /**
     * The && stops calling esta once a number is found still in the drum, but the loop runs to the
     * end of the row.
     */
    private boolean comprobar(Vector<Integer> linea) {
        boolean out = true;
        for (int x = 0; x < linea.size(); x++) {
            out = out && !esta(linea.get(x));
        }
        return out;
    }

    private boolean esta(Integer numero) {
        boolean esta = false;
        for (int x = 0; x < bombo.size(); x++) {
            // Compares int values, not Integer references, because boxed values above the small
            // cached range are separate objects.
            if (numero.intValue() == bombo.get(x).intValue()) {
                esta = true;
            }
        }
        return esta;
    }

    /**
     * Same record layout as loadCartonesBinario; the id filter is applied after each whole record
     * is read, so skipped records still move the reader forward.
     */
    private void loadCartonesBinarioDesde(int x, String f) throws FileNotFoundException, IOException {
        FileInputStream fich = new FileInputStream(f);
        DataInputStream lector = new DataInputStream(fich);
        try {
            while (lector.available() != 0) {
                int carton = lector.readInt();

                Vector<Integer> superior = new Vector<Integer>();
                superior.add(lector.readInt());
                superior.add(lector.readInt());
                superior.add(lector.readInt());
                superior.add(lector.readInt());
                superior.add(lector.readInt());

                Vector<Integer> medio = new Vector<Integer>();
                medio.add(lector.readInt());
                medio.add(lector.readInt());
                medio.add(lector.readInt());
                medio.add(lector.readInt());
                medio.add(lector.readInt());

                Vector<Integer> inferior = new Vector<Integer>();
                inferior.add(lector.readInt());
                inferior.add(lector.readInt());
                inferior.add(lector.readInt());
                inferior.add(lector.readInt());
                inferior.add(lector.readInt());

                Carton nuevo = new Carton(carton, superior, medio, inferior, 0);
                if (carton >= x) {
                    addCarton(nuevo);
                }
            }
        } finally {
            lector.close();
            fich.close();
        }
    }

    public int getNumBolasJugadas() {
        // After a restore, this follows the size of the saved drum, e.g. 30 balls left gives 60.
        return 90 - bombo.size();
    }

    public Vector<Integer> getBombo() {
        // Returns the live drum, so any change a caller makes alters the game itself.
        return bombo;
    }

    Carton getCartonCopia(int numCarton, int color) {
        Carton usado = getCarton(numCarton);
        // The constructor rebuilds each row with construirLinea, so the copy shows the same
        // numbers in the given colour in its own cells.
        Carton nuevo = new Carton(usado.getId(), usado.getSuperior(), usado.getMedio(), usado.getInferior(), color);
        return nuevo;
    }

    void setAutoFont(Dimension screenSize) {
        jtablero.setAutoFontSize(screenSize);
    }

    /**
     * Returns false, with the game as it was, when the saved game cannot be read.
     */
    boolean cargarUltimaPartida() {
        int bolaAntes = lastBola;
        int tipoAntes = tipoPartida;
        try {
            // Uses the platform's separator; it must match the path in autoSave.
            String separator = File.separator;
            String path = System.getProperty("user.home");
            // Must be the same file that autoSave writes: the last ball, the game type, then each
            // ball still in the drum, one number per line.
            String fileName = path + separator + "autoSave.sav";
            int n;

            DataInputStream dim;
            FileInputStream file;
            BufferedReader reader;
            String input;

            file = new FileInputStream(fileName);
            dim = new DataInputStream(file);
            reader = new BufferedReader(new InputStreamReader(dim));
            Vector<Integer> bombo2 = new Vector<Integer>();
            // Every number gets cambiarEstado first; then each number read from the saved drum is
            // set inactive, so only drawn balls stay marked.
            for (int x = 1; x <= 90; x++) {
                jtablero.cambiarEstado(x);
            }
            try {
                input = reader.readLine();
                n = Integer.parseInt(input);
                lastBola = n;
                input = reader.readLine();
                n = Integer.parseInt(input);
                // lastBola and tipoPartida are already overwritten here, which is why the catch
                // block restores the values saved at the top.
                tipoPartida = n;

                for (input = reader.readLine(); input != null; input = reader.readLine()) {
                    n = Integer.parseInt(input);
                    bombo2.add(n);
                    jtablero.ponerInactivo(n);
                }
            } finally {
                reader.close();
                dim.close();
                file.close();
            }

            // The drum is swapped only after the whole file has parsed, so a bad line leaves the
            // old drum in place.
            bombo = bombo2;
        } catch (Exception ex) {
            Logger.getLogger(Bingo.class.getName()).log(Level.SEVERE, null, ex);
            // The board, the last ball and the game type go back in line with the unchanged drum.
            lastBola = bolaAntes;
            tipoPartida = tipoAntes;
            // Rebuilds the board from the current drum, marking each number haSalido reports as
            // drawn. This also covers a missing file, where the board was never touched.
            jtablero.resetTablero();
            for (int x = 1; x <= 90; x++) {
                if (haSalido(x)) {
                    jtablero.cambiarEstado(x);
                }
            }
            return false;
        }
        return true;
    }

    private void autoSave() {
        try {
            DataOutputStream dstream;
            FileOutputStream file;
            String out;
            String separator = File.separator;
            String path = System.getProperty("user.home");
            String fileName = path + separator + "autoSave.sav";
            // Overwrites the previous autosave on each draw. Failures are only logged, so a draw
            // never fails because of saving.
            file = new FileOutputStream(fileName);
            dstream = new DataOutputStream(file);

            out = "" + lastBola + "\n";
            // writeBytes keeps the low byte of each char, which is enough here because the text is
            // digits and newlines.
            dstream.writeBytes(out);
            out = "" + tipoPartida + "\n";
            dstream.writeBytes(out);

            for (int x = 0; x < bombo.size(); x++) {
                out = "" + bombo.get(x) + "\n";
                dstream.writeBytes(out);
            }

            dstream.close();
            file.close();
        } catch (Exception ex) {
            Logger.getLogger(Bingo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    int getUltimaBola() {
        return lastBola;
    }

    private void cantarNumero(int extraido) throws Exception {
        String filename;
        String intermedio;
        // Pads the ball to two digits and then adds another zero, so 7 becomes 007.mp3 and 45
        // becomes 045.mp3.
        if (extraido < 10) {
            intermedio = "0" + extraido;
        } else {
            intermedio = "" + extraido;
        }
        filename = "0" + intermedio + ".mp3";
        // Voice type 0 plays from the chico folder and 1 from the chica folder; any other value
        // plays nothing.
        if (Opciones.getTipoVoz() == 0) {
            filename = "voices" + File.separator + "chico" + File.separator + filename;
            playNumber(filename);
        } else if (Opciones.getTipoVoz() == 1) {
            filename = "voices" + File.separator + "chica" + File.separator + filename;
            playNumber(filename);
        } else if (Opciones.getTipoVoz() == 3) {
            filename = "";
        }
    }

    private void playNumber(String filename) throws FileNotFoundException, JavaLayerException {
        InputStream is = new FileInputStream(filename);
        Player player = new Player(is);
        // Playback runs on its own thread, so sacarBola returns without waiting for the clip to
        // finish.
        PlayerThread pt = new PlayerThread();
        pt.setPlayer(player);
        pt.start();
    }
}
