/*
 * Builds a Swing window with five tabs that lets a user open a serial port and drive board pins
 * through it. The constructor sets up the frame, then fills each tab with one inner panel placed
 * at fixed coordinates, since every tab panel uses a null layout. The inner panels share the outer
 * port field. The connection panel assigns and opens it, and the digital outputs panel writes
 * two-byte pin commands to it, so a port must be connected before an output checkbox is toggled.
 * The analog panels show sliders over the board's value ranges, and each output slider echoes its
 * value in a label.
 */
package welbeno;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPaneArduinodude extends JFrame{
     
    JTabbedPane tp = new JTabbedPane();
    /**
     * The five tab panels in tab order: 0 connection, 1 digital outs, 2 digital ins, 3 analog ins,
     * 4 analog outs; createPanels relies on this order when it places each content panel.
     */
    JPanel[] pan = new JPanel[5];
    /**
     * Shared by the inner panels: null until the connect button is pressed, then replaced by a new
     * port object on every press.
     */
    SerialPort mySerialPort;

    
    ConnectionPanel cp;
    DigitalOutsPanel dop;
    DigitalInsPanel dip;
    AnalogInsPanel aip;
    AnalogOutsPanel aop;
    
     /**
      * createFrame runs first so the border layout is in place before createPanels adds the tabbed
      * pane; setVisible comes last so the window appears with every tab already built.
      */
     public TabbedPaneArduinodude() {
         createFrame();
         createPanels();
         
         setVisible(true);
    }
    

    private void createPanels() {
        
        String[] panelbeschriftung = {"connection", "digital outs", "digital ins", "analog ins", "analog outs"};
        
        for(int i = 0; i < 5; i++){
            pan[i] = new JPanel();
            // With a null layout, each content panel keeps the bounds it sets in its own
            // constructor, e.g. the connection panel sits at (120, 50) with size 220 by 170.
            pan[i].setLayout(null);
            tp.addTab(panelbeschriftung[i], pan[i]);
            add(tp);
        }
        
        cp = new ConnectionPanel(120, 50);
        pan[0].add(cp);
        
        dop = new DigitalOutsPanel(120, 50);
        pan[1].add(dop);
        
        dip = new DigitalInsPanel(120, 50);
        pan[2].add(dip);
        
        // The analog panels start at x 10 rather than 120 because they are 460 pixels wide.
        aip = new AnalogInsPanel(10, 50);
        pan[3].add(aip);
        
        aop = new AnalogOutsPanel(10, 50);
        pan[4].add(aop);
    }

    

    private void createFrame() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(500, 900);
        setLocationRelativeTo(null);
        setLayout(new BorderLayout());
        setTitle("ArduinoDude");
    }

    public static void main(String[] args) { 
        new TabbedPaneArduinodude();
        
    }

    /**
     * Lets the user pick a port by Windows COM number or by a typed name, and opens it into the
     * shared port field when the button is pressed.
     */
    class ConnectionPanel extends JPanel implements ActionListener{
        
        JSpinner spinner;
        JTextField txt;

        public ConnectionPanel(int x, int y) {
            setBounds(x, y, 220, 170);
            setLayout(null);
            setBorder(BorderFactory.createLineBorder(Color.BLACK));
            createControls();
            setVisible(true);
            

        }

        private void createControls() {

            JLabel lbl0 = new JLabel("Connection-Panel");
            lbl0.setBounds(30, 5, 500, 30);
            lbl0.setFont(new Font("Arial", Font.ITALIC, 20));
            add(lbl0);
            
            JLabel lbl1 = new JLabel("Windows:           COM");
            lbl1.setBounds(10, 40, 130, 30);
            add(lbl1);
            
            // Start value 1, range 0 to 10, step 1, so the Windows port name can run from COM0 to
            // COM10.
            SpinnerNumberModel model = new SpinnerNumberModel(1, 0, 10, 1);
            spinner = new JSpinner(model);
            spinner.setBounds(140, 42, 40, 27);
            // The cast holds for the default editor of a number model; it is used only to center
            // the digits in the spinner.
            JComponent editor = spinner.getEditor();
            JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor)editor;
            spinnerEditor.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
            add(spinner);

            JLabel lbl2 = new JLabel("Mac / Linux:");
            lbl2.setBounds(10, 80, 80, 30);
            add(lbl2);
            
            txt = new JTextField();
            txt.setBounds(95, 80, 110, 30);
            add(txt);

            JButton btnConnect = new JButton("connect");
            btnConnect.setBounds(10, 120, 195, 30);
            btnConnect.addActionListener(this);
            add(btnConnect);
            

        }

        private void createConnection() {
            // Mac / Linux name the port in the text field, Windows by its COM number
            if (txt.getText().isEmpty()) {
                // The spinner is used only when the text field is empty, e.g. value 3 gives
                // "COM3"; any typed text, even spaces alone, is taken as the port name instead.
                mySerialPort = SerialPort.getCommPort("COM" + spinner.getValue());
            } else {
                mySerialPort = SerialPort.getCommPort(txt.getText());
            }
            // The boolean returned by openPort is not kept; the isOpen check below reports the
            // state after the pause.
            mySerialPort.openPort();
            // Blocks the calling thread, here the Swing event thread, for two seconds before the
            // check, so the window does not respond until the status line is printed.
            try {Thread.sleep(2000);} catch (InterruptedException e) {e.printStackTrace();}
            if (mySerialPort.isOpen()) {
                System.out.println("Port " + mySerialPort + " is open");
            } else {
                System.out.println("Port not open");
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            createConnection();
            

        }

    }

    class DigitalOutsPanel extends JPanel implements ActionListener{

        /**
         * One checkbox per pin 0 to 19; the array index is the pin number that gets sent.
         */
        JCheckBox[] cb = new JCheckBox[20];

        public DigitalOutsPanel(int x, int y) {
            setBounds(x, y, 220, 700);
            setLayout(null);
            setBorder(BorderFactory.createLineBorder(Color.BLACK));
            createControls();
            setVisible(true);
            


        }

        private void createControls() {

            JLabel lbl0 = new JLabel("DigitalOuts-Panel");
            lbl0.setBounds(30, 5, 210, 30);
            lbl0.setFont(new Font("Arial", Font.ITALIC, 20));
            add(lbl0);
            
            for(int i = 0; i < 20; i++){ 
                cb[i] = new JCheckBox("Pin_"+i);
                // Rows are 30 pixels apart from y 50, so Pin_19 sits at y 620, inside the
                // 700-pixel-high panel.
                cb[i].setBounds(80, 50+30*i, 100, 25);
                cb[i].addActionListener(this);
                add(cb[i]);
                
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) { //durch schleife jede checkbox abfragen
            
            JOptionPane.showMessageDialog(null, "klick");
            for(int i = 0; i < 20; i++){
                if(e.getSource() == cb[i]){
                    if(cb[i].isSelected()){
                        senden(i, 1);
                        JOptionPane.showMessageDialog(null, "senden 1");
                    }else{
                        senden(i, 0);
                        JOptionPane.showMessageDialog(null, "senden 0");
                    }
                }
            }
        }

        /**
         * Sends pin then level, one byte each. The casts keep the low 8 bits, which holds pins 0
         * to 19 and levels 0 and 1 unchanged. Writes through the shared port, so ConnectionPanel
         * must have assigned it first.
         */
        private void senden(int pinNummer, int pinPegel) {
            byte writeByte[] = {(byte) pinNummer, (byte) pinPegel};

            mySerialPort.writeBytes(writeByte, 2);
        }

    }

    /**
     * Holds twenty checkboxes labelled Pin_0 to Pin_19 at the same positions as DigitalOutsPanel.
     */
    class DigitalInsPanel extends JPanel{

        JCheckBox[] cb = new JCheckBox[20];

        public DigitalInsPanel(int x, int y) {
            setBounds(x, y, 220, 700);
            setLayout(null);
            setBorder(BorderFactory.createLineBorder(Color.BLACK));
            createControls();
            setVisible(true);
            

        }

        private void createControls() {

            JLabel lbl0 = new JLabel("DigitalIns-Panel");
            lbl0.setBounds(30, 5, 210, 30);
            lbl0.setFont(new Font("Arial", Font.ITALIC, 20));
            add(lbl0);
            
            for(int i = 0; i < 20; i++){ 
                cb[i] = new JCheckBox("Pin_"+i);
                cb[i].setBounds(80, 50+30*i, 100, 25);
                add(cb[i]);
            }
        }

    }

    class AnalogInsPanel extends JPanel{

        JSlider[] sli = new JSlider[6];
        JLabel[] lbl = new JLabel[6];

        public AnalogInsPanel(int x, int y) {
            setBounds(x, y, 460, 670);
            setLayout(null);
            setBorder(BorderFactory.createLineBorder(Color.BLACK));
            createControls();
            setVisible(true);
            
        }

        private void createControls() {

            JLabel lbl0 = new JLabel("Analog-Ins-Panel");
            lbl0.setBounds(30, 5, 210, 30);
            lbl0.setFont(new Font("Arial", Font.ITALIC, 20));
            add(lbl0);

            for(int i = 0; i < 6; i++ ){

                // Range 0 to 1023, starting at 0, with major ticks every 100.
                sli[i] = new JSlider(0, 1023, 0);
                // Sliders are 70 pixels high and stacked at y 40 + 70i, so the sixth starts at y
                // 390; each value label sits to its right at x 410.
                sli[i].setBounds(10, 40+70*i, 400, 70);
                sli[i].setMajorTickSpacing(100);
                sli[i].setPaintTicks(true);
                sli[i].setPaintLabels(true);
                add(sli[i]);

                lbl[i] = new JLabel("0", SwingConstants.CENTER);
                lbl[i].setBounds(410, 40+70*i, 40, 30);
                add(lbl[i]);
            }
        }
    }

    /**
     * Shows six vertical sliders over 0 to 255 and keeps a label under each in step with its
     * slider's value.
     */
    class AnalogOutsPanel extends JPanel implements ChangeListener{

        JSlider[] sli = new JSlider[6];
        JLabel[] lbl = new JLabel[6];

        public AnalogOutsPanel(int x, int y) {
            setBounds(x, y, 460, 670);
            setLayout(null);
            setBorder(BorderFactory.createLineBorder(Color.BLACK));
            createControls();
            setVisible(true);
           
        }

        private void createControls() {

            JLabel lbl0 = new JLabel("Analog-Outs-Panel");
            lbl0.setBounds(30, 5, 210, 30);
            lbl0.setFont(new Font("Arial", Font.ITALIC, 20));
            add(lbl0);

            for(int i = 0; i < 6; i++ ){

                // Major ticks every 50 give the marks 0, 50, up to 250.
                sli[i] = new JSlider(0, 255, 0);
                sli[i].setOrientation(JSlider.VERTICAL);
                // Vertical sliders side by side, 70 pixels apart, with left edges from x 25 to x
                // 375.
                sli[i].setBounds(25+70*i, 40, 70, 580);
                sli[i].setMajorTickSpacing(50);
                sli[i].setPaintTicks(true);
                sli[i].setPaintLabels(true);
                sli[i].addChangeListener(this);
                add(sli[i]);

                lbl[i] = new JLabel("0", SwingConstants.CENTER);
                lbl[i].setBounds(10+70*i, 430, 70, 400);
                add(lbl[i]);

            }
        }

        @Override
        public void stateChanged(ChangeEvent e) {
                for(int i = 0; i < 6; i++){
                    if(e.getSource() == sli[i]){
                        lbl[i].setText(String.valueOf(sli[i].getValue()));
                    }

                }

        }
        
    }
}
