/*
 * Keeps the game settings in static fields shared by every window, filled from opciones.cfg when
 * the class is first used and written back by saveSetting. Settings are read as string properties,
 * each with its own default when the key or the file is missing. The setters change only the
 * values in memory; they reach the file when saveSetting runs, which writes all six keys together.
 * Readers such as OpcionesFrame see whatever the last setter stored, saved or not.
 */
package zenlano;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opciones del juego, guardadas en un fichero del directorio de trabajo junto a cartones.dat.
 * Tipo de voz: 0 chico, 1 chica, 3 sin voz. Sonido: 0 apagado, cualquier otro valor encendido.
 */
public class Opciones {

    /**
     * A relative name, so it resolves against the working directory the program was started from.
     */
    private static String fichero = "opciones.cfg";
    private static int tipoVoz;
    private static int tempoBola;
    private static int sonido;
    private static float precioCarton;
    private static int lineaPorcentage;
    private static int bingoPorcentage;

    static {
        // La ventana de premios tambien arranca sola y debe ver las opciones guardadas.
        loadSetting();
    }

    /*Lee el fichero de opciones; lo que falte toma el valor por defecto*/
    public static void loadSetting() {
        // With no file the Properties stay empty and each getProperty below falls back to its
        // default.
        Properties p = new Properties();
        try {
            FileInputStream in = new FileInputStream(fichero);
            p.load(in);
            in.close();
        } catch (FileNotFoundException ex) {
            // Sin fichero se empieza con los valores por defecto.
        } catch (IOException ex) {
            Logger.getLogger(Opciones.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            // Keys are parsed in order and a bad value stops the rest: if tempoBola holds "x",
            // tipoVoz is set but tempoBola and every later field keep their previous values, which
            // on the first load are Java's zero defaults.
            tipoVoz = Integer.parseInt(p.getProperty("tipoVoz", "0"));
            tempoBola = Integer.parseInt(p.getProperty("tempoBola", "5"));
            sonido = Integer.parseInt(p.getProperty("sonido", "1"));
            precioCarton = Float.parseFloat(p.getProperty("precioCarton", "1.5"));
            lineaPorcentage = Integer.parseInt(p.getProperty("lineaPorcentage", "10"));
            bingoPorcentage = Integer.parseInt(p.getProperty("bingoPorcentage", "50"));
        } catch (NumberFormatException ex) {
            Logger.getLogger(Opciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void saveSetting() {
        // A fresh Properties holding only the six known keys, so the file is rewritten with
        // exactly these values.
        Properties p = new Properties();
        p.setProperty("tipoVoz", "" + tipoVoz);
        p.setProperty("tempoBola", "" + tempoBola);
        p.setProperty("sonido", "" + sonido);
        // The float is written in its Java string form, for example 1.5 as "1.5", which
        // Float.parseFloat reads back on the next load.
        p.setProperty("precioCarton", "" + precioCarton);
        p.setProperty("lineaPorcentage", "" + lineaPorcentage);
        p.setProperty("bingoPorcentage", "" + bingoPorcentage);
        try {
            FileOutputStream out = new FileOutputStream(fichero);
            p.store(out, "Opciones de Zenlano");
            out.close();
        } catch (IOException ex) {
            Logger.getLogger(Opciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static int getTipoVoz() {
        return tipoVoz;
    }

    /**
     * Like every setter here, it changes only memory; saveSetting must follow for the value to
     * survive a restart.
     */
    public static void setTipoVoz(int tipoVoz) {
        Opciones.tipoVoz = tipoVoz;
    }

    public static int getTempoBola() {
        return tempoBola;
    }

    public static void setTempoBola(int tempoBola) {
        Opciones.tempoBola = tempoBola;
    }

    public static int getSonido() {
        return sonido;
    }

    public static void setSonido(int sonido) {
        Opciones.sonido = sonido;
    }

    public static float getPrecioCarton() {
        return precioCarton;
    }

    public static void setPrecioCarton(float precioCarton) {
        Opciones.precioCarton = precioCarton;
    }

    public static int getLineaPorcentage() {
        return lineaPorcentage;
    }

    public static void setLineaPorcentage(int lineaPorcentage) {
        Opciones.lineaPorcentage = lineaPorcentage;
    }

    public static int getBingoPorcentage() {
        return bingoPorcentage;
    }

    public static void setBingoPorcentage(int bingoPorcentage) {
        Opciones.bingoPorcentage = bingoPorcentage;
    }
}
