package zenlano;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Ayudas de las pruebas. Las pruebas corren en target/pruebas, que es tambien su carpeta personal
 * (lo fija el pom): alli quedan cartones.dat, el fichero de opciones y la partida guardada.
 */
final class Pruebas {

    /** Las tres filas de todos los cartones de prueba. */
    static final int[][] FILAS = {{1, 12, 23, 34, 45}, {6, 17, 28, 39, 50}, {9, 51, 62, 73, 84}};

    private static ZenlanoView vista;

    private Pruebas() {
    }

    /** Arranca el programa una vez, como lo arranca su main, y devuelve su ventana principal. */
    static synchronized ZenlanoView vista() throws Exception {
        if (vista == null) {
            if (!new File("voices").exists()) {
                Files.createSymbolicLink(Paths.get("voices"), Paths.get(System.getProperty("basedir"), "voices"));
            }
            escribirCartones("cartones.dat", 1, 2);
            ZenlanoApp.main(new String[0]);
            esperar(() -> ZenlanoApp.getApplication().getMainFrame().isShowing());
            vista = (ZenlanoView) ZenlanoApp.getApplication().getMainView();
        }
        // Sin espera entre bolas, salvo la de la primera, que fija el programa.
        Opciones.setTempoBola(0);
        Opciones.setTipoVoz(0);
        return vista;
    }

    /**
     * Pulsa "Sacar bola" y espera a que la bola quede sacada y mostrada: la saca otro hilo, que
     * tiene la vista mientras tanto.
     */
    static void sacarBola() throws Exception {
        Bingo juego = campo(vista, "juego");
        int jugadas = juego.getNumBolasJugadas() + 1;
        edt(((JMenuItem) campo(vista, "jMenuItem6"))::doClick);
        esperar(() -> juego.getNumBolasJugadas() == jugadas);
        synchronized (vista) {
        }
    }

    static Bingo juego() throws Exception {
        return campo(vista(), "juego");
    }

    static void escribirCartones(String fichero, int... ids) throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(fichero));
        for (int id : ids) {
            out.writeInt(id);
            for (int[] fila : FILAS) {
                for (int n : fila) {
                    out.writeInt(n);
                }
            }
        }
        out.close();
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nombre) throws Exception {
        Field f = o.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    @SuppressWarnings("unchecked")
    static <T> T llamar(Object o, String nombre) throws Exception {
        Method m = o.getClass().getDeclaredMethod(nombre);
        m.setAccessible(true);
        return (T) enEdt(() -> {
            try {
                return m.invoke(o);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static <T> T enEdt(Supplier<T> s) throws Exception {
        Object[] out = new Object[1];
        SwingUtilities.invokeAndWait(() -> out[0] = s.get());
        @SuppressWarnings("unchecked")
        T t = (T) out[0];
        return t;
    }

    /** Pulsa sin esperar: la pulsacion puede abrir un dialogo modal. */
    static void pulsar(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    static void esperar(BooleanSupplier cond) throws Exception {
        long fin = System.currentTimeMillis() + 15000;
        while (!enEdt(cond::getAsBoolean)) {
            if (System.currentTimeMillis() > fin) {
                throw new AssertionError("tiempo agotado");
            }
            Thread.sleep(50);
        }
    }

    /** Espera la ventana visible de la clase dada. */
    static <T extends Window> T ventana(Class<T> clase) throws Exception {
        Window[] hallada = new Window[1];
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (clase.isInstance(w) && w.isShowing()) {
                    hallada[0] = w;
                }
            }
            return hallada[0] != null;
        });
        return clase.cast(hallada[0]);
    }

    static <T extends Component> T buscar(Container c, Class<T> clase) {
        for (Component hijo : c.getComponents()) {
            if (clase.isInstance(hijo)) {
                return clase.cast(hijo);
            }
            if (hijo instanceof Container) {
                T t = buscar((Container) hijo, clase);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static AbstractButton boton(Container c, String texto) {
        for (Component hijo : c.getComponents()) {
            if (hijo instanceof AbstractButton && texto.equals(((AbstractButton) hijo).getText())) {
                return (AbstractButton) hijo;
            }
            if (hijo instanceof Container) {
                AbstractButton b = boton((Container) hijo, texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Espera un dialogo de JOptionPane, lo responde con el boton dado y devuelve su mensaje. */
    static String responder(String textoBoton) throws Exception {
        JDialog dialogo = ventana(JDialog.class);
        JOptionPane pane = buscar(dialogo, JOptionPane.class);
        String mensaje = "" + pane.getMessage();
        edt(() -> boton(dialogo, textoBoton).doClick());
        esperar(() -> !dialogo.isShowing());
        return mensaje;
    }

    static String aviso() throws Exception {
        return responder("OK");
    }
}
