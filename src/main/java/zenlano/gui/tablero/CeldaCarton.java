/*
 * One cell of a bingo card, showing its number, or for number 0 the logo icon. Its colors come
 * from theme code 1–4 (blue, black, red, green). The constructor must apply the theme before it
 * builds the label and border, because the theme setters replace the logo key, the colors and the
 * border color that those steps read. Any other code keeps the field defaults: white cells, red
 * when marked, black border and "logoIcon.icon". cambiaAUsado and ponerInactivo switch a cell
 * between its marked and unmarked colors.
 */
package zenlano.gui.tablero;

import zenlano.ZenlanoApp;
import zenlano.ZenlanoView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class CeldaCarton extends JPanel {

	private JLabel etiqueta;
	private Color usado = new Color(255, 0, 0);
	private Color sinUsar = new Color(255, 255, 255);
	private Color letraSinUsar = new Color(0, 0, 0);
	private Color letraUsada = new Color(0, 0, 0);
	private Color colorBorde=Color.black;
	private String logo ="logoIcon.icon";
	private int num;
	
	public CeldaCarton(int num,int color) {
		super();

		this.num = num;

                // The icon is looked up by key in ZenlanoView's resource map, not in this class's
                // map.
                ResourceMap resourceMap = Application.getInstance(ZenlanoApp.class).getContext().getResourceMap(ZenlanoView.class);
                
                // Must run before the label is built, because the logo key used for cell 0 and
                // colorBorde used for the border are set here.
                switch (color) {
                    case 1:setColoresAzul();
                    break;
                    case 2:setColoresNegro();
                    break;
                    case 3:setColoresRojo();
                    break;
                    case 4:setColoresVerde();
                    break;
                }

                // the free cell (number 0) shows the logo instead of a number
                if (num != 0)
                    this.etiqueta = new JLabel("" + num);
                else {
                    this.etiqueta = new JLabel();
                    this.etiqueta.setIcon(resourceMap.getIcon(logo));
                }

		etiqueta.setHorizontalAlignment(SwingConstants.CENTER);
		etiqueta.setVerticalAlignment(SwingConstants.CENTER);
		
		java.awt.Font fuente = new java.awt.Font("Tahoma", Font.BOLD, 40);
		etiqueta.setFont(fuente);
		// New cells start in the unmarked colors of the chosen theme.
		this.ponerInactivo();
		this.setLayout(new BorderLayout());
		this.add(etiqueta, BorderLayout.CENTER);
		
		Border borde = new LineBorder(colorBorde,1,false);
		setBorder(borde);
	}

	
	public void setVisible(boolean visible) {
		etiqueta.setVisible(visible);
		super.setVisible(visible);
	}

	/**
	 * Sets the marked color on the panel and the label, and the marked text color on the label.
	 */
	public void cambiaAUsado() {
		this.setBackground(usado);
		this.etiqueta.setForeground(letraUsada);
		this.etiqueta.setBackground(usado);
		
	}

	void ponerInactivo() {
		this.setBackground(sinUsar);
		this.etiqueta.setForeground(letraSinUsar);
		this.etiqueta.setBackground(sinUsar);
	}

	public int getNumero() {
		return num;
	}

	private void setColoresAzul(){
		logo="logoIconAzul.icon";
		usado = new Color(255, 0, 0);
		sinUsar = new Color(33, 155, 225);
		letraSinUsar = new Color(0, 0, 0);
		letraUsada = new Color(0, 0, 0);
		colorBorde=Color.BLACK;
	}

	/**
	 * The black theme uses white text and a white border so they stay visible on the black cells.
	 */
	private void setColoresNegro(){
		logo="logoIconNegro.icon";
		usado = new Color(255, 0, 0);
		sinUsar = new Color(0, 0, 0);
		letraSinUsar = new Color(255, 255, 255);
		letraUsada = new Color(255, 255, 255);
		colorBorde=Color.WHITE;
	}
	/**
	 * The red theme reverses the usual scheme: cells are red and marked cells turn blue, so marks
	 * still stand out.
	 */
	private void setColoresRojo(){
		logo="logoIconRojo.icon";
                usado = new Color(33, 155, 225);
                sinUsar = new Color(192, 31, 31);
                letraSinUsar = new Color(0, 0, 0);
                letraUsada = new Color(0, 0, 0);
                colorBorde=Color.BLACK;
	}
        private void setColoresVerde(){
		logo="logoIconVerde.icon";
                usado = new Color(255, 0, 0);
                sinUsar = new Color(14, 114, 14);
                letraSinUsar = new Color(0, 0, 0);
                letraUsada = new Color(0, 0, 0);
                colorBorde=Color.BLACK;
	}

}
