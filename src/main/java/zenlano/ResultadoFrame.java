/*
 * Shows the outcome of a claimed line or bingo for one card in its own window. The constructor
 * first builds the Swing layout. It then sets the heading from whether the claim was right and
 * puts a checked copy of the card into the central panel. From the two flags it picks one of four
 * messages and voice clips, and finally sets the title and icon and centers the frame. The clip
 * plays on a separate PlayerThread, so the constructor returns without waiting for the sound to
 * end. initComponents must run first because every later step writes into the labels and panel it
 * creates.
 */
package zenlano;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class ResultadoFrame extends javax.swing.JFrame {

    /**
     * acierto says whether the claim was right and isBingo whether it was a bingo rather than a
     * line. A missing clip file makes FileInputStream throw, and the exception leaves this
     * constructor, so no frame is returned.
     */
    public ResultadoFrame(Bingo bingo, int numCarton, boolean isBingo,boolean acierto, int color)
            throws FileNotFoundException, JavaLayerException {
        initComponents();

        if (acierto){
			encabezado.setText("¡FELICIDADES!");
		}
		else
			encabezado.setText("¡LO SENTIMOS!");
		mostrarPanelBingo(acierto && isBingo,bingo,numCarton,color);

                // The four tests cover every combination of the two flags, so exactly one message
                // and one clip are chosen. For example, acierto false with isBingo true gives the
                // "bingo no es correcto" text and binco.mp3. The clip paths are relative to the
                // working directory and use the platform's separator.
                if (acierto == true && isBingo == true) {
                    texto.setText("¡EL BINGO ES CORRECTO!");
                    String felicita = "voices" + File.separator + "juego" + File.separator + "bcorec.mp3";
                    this.playFeli(felicita);
                }
                if (acierto == true && isBingo == false) {
                    texto.setText("¡LA LINEA ES CORRECTA!");
                    String felicita = "voices" + File.separator + "juego" + File.separator + "Lcorrec.mp3";
                    this.playFeli(felicita);
                }
                if (acierto == false && isBingo == false) {
                    texto.setText("¡LA LINEA NO ES CORRECTA!");
                    String felicita = "voices" + File.separator + "juego" + File.separator + "Linco.mp3";
                    this.playFeli(felicita);
                }
                if (acierto == false && isBingo == true) {
                    texto.setText("¡EL BINGO NO ES CORRECTO!");
                    String felicita = "voices" + File.separator + "juego" + File.separator + "binco.mp3";
                    this.playFeli(felicita);
                }

		setTitle("El resultado es...");
		setIconImage(Toolkit.getDefaultToolkit().getImage("icono.png"));
		// Runs after pack() in initComponents, so getSize already reflects the packed size being
		// centered.
		centerMe();        
        
    }
    /**
     * Halves the free space on each axis. Math.max clamps the result to 0 when the window is
     * larger than the screen: a 1200-wide window on a 1024-wide screen gives -88, which becomes 0.
     */
    private void centerMe(){
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowSize = getSize();
        int windowX = Math.max(0, (screenSize.width  - windowSize.width ) / 2);
        int windowY = Math.max(0, (screenSize.height - windowSize.height) / 2);
        setLocation(windowX, windowY);
    }

    /**
     * Opens the file, wraps it in a JLayer Player and hands that to a new PlayerThread. The stream
     * and player pass to the thread, and nothing here waits for or closes them.
     */
    private void playFeli(String felicita) throws FileNotFoundException, JavaLayerException {
        InputStream in;
    	in = new FileInputStream(felicita);    	
    	Player player = new Player(in);
    	PlayerThread playerThread = new PlayerThread();
        playerThread.setPlayer(player);
        playerThread.start();
    }

    private void initComponents() {

        encabezado = new javax.swing.JLabel();
        cartonPanel = new javax.swing.JPanel();
        texto = new javax.swing.JLabel();

        setName("Form"); 

        // The resource map for this class, taken from the ZenlanoApp context, supplies the fonts
        // and default texts. The constructor then overwrites both texts.
        ResourceMap resourceMap = Application.getInstance(ZenlanoApp.class).getContext().getResourceMap(ResultadoFrame.class);
        encabezado.setFont(resourceMap.getFont("encabezado.font")); 
        encabezado.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        encabezado.setText(resourceMap.getString("encabezado.text")); 
        encabezado.setName("encabezado"); 

        cartonPanel.setName("cartonPanel"); 

        // The fixed 735 by 257 gaps only set the empty panel's size for pack. mostrarPanelBingo
        // replaces this layout with a one-cell grid.
        javax.swing.GroupLayout cartonPanelLayout = new javax.swing.GroupLayout(cartonPanel);
        cartonPanel.setLayout(cartonPanelLayout);
        cartonPanelLayout.setHorizontalGroup(
            cartonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 735, Short.MAX_VALUE)
        );
        cartonPanelLayout.setVerticalGroup(
            cartonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 257, Short.MAX_VALUE)
        );

        texto.setFont(resourceMap.getFont("texto.font")); 
        texto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        texto.setText(resourceMap.getString("texto.text")); 
        texto.setName("texto"); 

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(cartonPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(encabezado, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 735, Short.MAX_VALUE)
                    .addComponent(texto, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 735, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The heading and message rows are fixed at 91 pixels, so any extra height goes to the
        // card panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(encabezado, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cartonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(texto, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }


	/**
	 * Takes the card copy for numCarton and color from bingo, calls comprobar with
	 * bingo.getBombo(), and places it alone in a 1x1 grid so it fills the panel.
	 */
	private void mostrarPanelBingo(boolean esBingo, Bingo bingo,int numCarton, int color){
				Carton seleccionado = bingo.getCartonCopia(numCarton, color);
				seleccionado.comprobar(bingo.getBombo());
				// The panel is hidden while its content is swapped and is laid out again when
				// shown.
				cartonPanel.setVisible(false);
				cartonPanel.removeAll();
                java.awt.GridLayout gridLayout = new java.awt.GridLayout(1, 1);
                cartonPanel.setLayout(gridLayout);
				cartonPanel.add(seleccionado);
				cartonPanel.setVisible(true);
	}

    // Variables declaration - do not modify
    private javax.swing.JPanel cartonPanel;
    private javax.swing.JLabel encabezado;
    private javax.swing.JLabel texto;
    // End of variables declaration


}
