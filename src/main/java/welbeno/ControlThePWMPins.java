/*
 * Sets PWM values on the six pins 3, 5, 6, 9, 10 and 11 from six vertical Swing sliders over the
 * first serial port found. The window is built and shown first, then the port is opened and the
 * title changes from "warten!". Each slider change updates its number label and sends the pin and
 * value as two raw bytes. The button opens a window with an Arduino sketch that reads such pairs
 * and calls analogWrite.
 */
package welbeno;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ControlThePWMPins extends JFrame implements ChangeListener, ActionListener
{
  SerialPort mySerialPort;
  /**
   * These arrays are indexed by pin number, so only the six slots named in pwmOutput are filled
   * and the rest stay null.
   */
  JSlider[] sli = new JSlider[20];
  JLabel[] lblValue = new JLabel[20];
  JLabel[] lblPinNumber = new JLabel[20];
  int nummer, wert;

  int[] pwmOutput = {3, 5, 6, 9, 10, 11};
  JButton btnSketch;

  public ControlThePWMPins(){
    createframe();
    createControls();
    setVisible(true);
    verbindung_herstellen();
  }

  private void createframe(){
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setSize(650, 600);
    setLocationRelativeTo(null);
    setLayout(null);
    setTitle("warten!");
  }

  private void createControls(){
    for (int i = 0; i < 6; i++)
    {
      lblPinNumber[pwmOutput[i]] = new JLabel("Pin " + pwmOutput[i]);
      // Columns are 100 px apart by loop position, not by pin number: pin 3 sits at x 30 and pin
      // 11 at x 530.
      lblPinNumber[pwmOutput[i]].setBounds(30+100*i, 10, 50, 25);
      lblPinNumber[pwmOutput[i]].setHorizontalAlignment(JLabel.CENTER);
      add(lblPinNumber[pwmOutput[i]]);

      // Range 0 to 255, the span of one unsigned byte, starting at 0 to match the "0" label.
      sli[pwmOutput[i]] = new JSlider(JSlider.VERTICAL, 0, 255, 0);
      sli[pwmOutput[i]].setBounds(30+100*i, 40, 70, 400);
      sli[pwmOutput[i]].setMajorTickSpacing(50);
      sli[pwmOutput[i]].setMinorTickSpacing(5);
      sli[pwmOutput[i]].setPaintTicks(true);
      sli[pwmOutput[i]].setPaintLabels(true);
      sli[pwmOutput[i]].addChangeListener(this);
      add(sli[pwmOutput[i]]);

      lblValue[pwmOutput[i]] = new JLabel("0");
      lblValue[pwmOutput[i]].setBounds(30+100*i, 450, 50, 25);
      lblValue[pwmOutput[i]].setHorizontalAlignment(JLabel.CENTER);
      lblValue[pwmOutput[i]].setFont(new Font("Arial", Font.PLAIN, 20));
      add(lblValue[pwmOutput[i]]);
    }

    btnSketch = new JButton("zeige Arduino-Sketch");
    btnSketch.setBounds(40, 500, 550, 25);
    btnSketch.addActionListener(this);
    add(btnSketch);
  }

  public void verbindung_herstellen()
  {
    // get the eventually available serial COM ports
    SerialPort[] availablePorts = SerialPort.getCommPorts();
    for (SerialPort sp : availablePorts) {
      System.out.println("found: " + sp.toString());
    }
    // Takes the first port in the list and tries no other; the list must not be empty.
    mySerialPort = availablePorts[0];
    mySerialPort.openPort();
    try {Thread.sleep(2000);} catch (InterruptedException e) {e.printStackTrace();}
    if (mySerialPort.isOpen()) {
      System.out.println("Port " + mySerialPort +  " is open" );
    } else {
      System.out.println("Port not open");
    }
    setTitle("PWM Outs");
  }

  private void senden(int pinNumber, int pinPegel)
  {
    // A value above 127 turns negative as a Java byte, e.g. 200 becomes -56, but the bits sent are
    // still 0xC8, which the sketch's Serial.read returns as 200.
    byte writeByte[] = {(byte) pinNumber, (byte) pinPegel};

    mySerialPort.writeBytes(writeByte, 2);
  }

  public void stateChanged(ChangeEvent e) {
    // Scans pins 3 to 11; the null slots 4, 7 and 8 never equal the event source, so only a real
    // slider matches.
    for (int i = 3; i <= 11; i++)
    {
      if ( e.getSource() == sli[i])
      {
        lblValue[i].setText(sli[i].getValue()+"");
        senden(i, sli[i].getValue());
      }
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    showArduinoSketch();
  }

  public void showArduinoSketch()
  {
    // The button is disabled and hidden and the window is shrunk to 540 px, so only one sketch
    // window can be opened.
    btnSketch.setEnabled(false);

    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setBounds(200, 300, 300, 350);
    frame.setTitle("Arduino-Sketch");
    frame.setLayout(new BorderLayout());

    JTextArea txt = new JTextArea();
    txt.setLineWrap(true);
    txt.setWrapStyleWord(true);

    String sketch =
      "// 6 PWM von außen steuern lassen\n\n"
    + "int pinNummer, pwmWert;\n\n"
    + "void setup() {  Serial.begin(9600); }\n\n"
    + "void loop() {\n\n"
    + "  while (Serial.available() > 1) {\n\n"
    + "    // zwei Werte aus dem Puffer lesen:\n"
    + "    pinNummer = Serial.read();\n"
    + "    pwmWert = Serial.read();\n\n"
    + "    analogWrite(pinNummer, pwmWert);\n"
    + "    delay(5); // 5ms Erholzeit\n"
    + "  }\n"
    + "}\n";

    txt.setText(sketch);

    frame.add(new JScrollPane(txt));

    frame.setVisible(true);
    btnSketch.setVisible(false);
    setSize(650, 540);
  }



  public static void main(String[] args) {
    new ControlThePWMPins();
  }


}
