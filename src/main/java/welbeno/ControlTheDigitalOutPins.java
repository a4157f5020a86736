/*
 * Switches Arduino digital pins 2 to 19 on and off from a column of Swing check boxes over the
 * first serial port found. The window is built and shown before the port is opened, and the title
 * changes from "warten!" once that step ends. Each box click goes through actionPerformed to
 * senden, which writes a two-byte pair of pin number and level. The sketch button opens a window
 * with Arduino code that reads such pairs.
 */
package welbeno;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ControlTheDigitalOutPins extends JFrame implements ActionListener
{
  SerialPort mySerialPort;
  /**
   * Indexed by pin number; slots 0 and 1 stay null, and the shown sketch leaves those pins to the
   * serial link.
   */
  JCheckBox[] cb = new JCheckBox[20];
  JButton btnSketch;

  public ControlTheDigitalOutPins(){
    createframe();
    createControls();
    setVisible(true);
    verbindung_herstellen();
  }

  private void createframe(){
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setSize(255, 600);
    setLocationRelativeTo(null);
    setLayout(null);
    setTitle("warten!");
  }

  private void createControls(){
    for (int i=2; i<20; i++)
    {
      cb[i] = new JCheckBox("Pin " + i);
      // Rows are 26 px apart: pin 2 sits at y 12 and pin 19 at y 454, above the button at 500.
      cb[i].setBounds(90, -40 + i*(25+1), 100, 25);
      cb[i].addActionListener(this);
      add(cb[i]);
    }

    btnSketch = new JButton("zeige Arduino-Sketch");
    btnSketch.setBounds(10, 500, 220, 25);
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
    mySerialPort =   availablePorts[0];
    mySerialPort.openPort();
    try {Thread.sleep(2000);} catch (InterruptedException e) {e.printStackTrace();}
    if (mySerialPort.isOpen()) {
      System.out.println("Port " + mySerialPort + " is open");
    } else {
      System.out.println("Port not open");
    }
    setTitle("Digital Outs");
  }


  private void senden(int pinNumber, int pinPegel)
  {
    // Sends raw bytes, not text: checking Pin 7 sends 7 then 1. Both values fit in one byte, so
    // the casts keep them unchanged.
    byte writeByte[] = {(byte) pinNumber, (byte) pinPegel};

    mySerialPort.writeBytes(writeByte, 2);
  }

  public void actionPerformed(ActionEvent e)
  {
    // The loop starts at 0, but the null slots 0 and 1 never equal a real source, so only pins 2
    // to 19 can match.
    for (int i = 0; i < 20; i++)
    {
      if ( e.getSource() == cb[i] )
      {
        if (cb[i].isSelected()) {
          senden(i, 1);
        } else {
          senden(i, 0);
        }
      }
    }
    // The button shares this listener with the boxes, so it is told apart by its event source.
    if (e.getSource() == btnSketch)
      showArduinoSketch();
  }

  public void showArduinoSketch()
  {
    // The button is disabled and then hidden, and the frame is shrunk to 530 px, so a second
    // sketch window cannot be opened from here.
    btnSketch.setEnabled(false);

    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setBounds(200, 200, 500, 600);
    frame.setTitle("Arduino-Sketch");
    frame.setLayout(new BorderLayout());

    JTextArea txt = new JTextArea();
    txt.setLineWrap(true);
    txt.setWrapStyleWord(true);

    String sketch = "/*\r\n"
            +"       LEDs an den Pins 2 bis 19 ein- und ausschalten\r\n"
            +"       aufgrund eines Java Programmes auf dem Computer, \r\n"
            +"       das Daten-Paare sendet: pinNummer, pinPegel\r\n\r\n"

            + "       Pins 0 und 1 werden nicht benutzt, da auch über sie \r\n"
            + "       die serielle Datenübertragung läuft.\r\n     */\r\n\r\n"

            + "int pinNummer, pinPegel;\r\n\r\n"
            + "void setup() {\r\n"
            + "  for (int i = 2; i < 20; i++) {pinMode(i, 1);}\r\n"
            + "  Serial.begin(9600);\r\n"
            + "}\r\n\r\n"

            + "\r\nvoid loop() {\r\n\r\n"
            + "  if (Serial.available() > 1)  // wenn 2 Bytes vorhanden\r\n"
            + "  {\r\n"
            + "    pinNummer = Serial.read(); // 2 ... 19\r\n"
            + "    pinPegel = Serial.read();  // 0 oder 1\r\n\r\n"
            + "    digitalWrite(pinNummer, pinPegel);  // entsprechende LED an/aus\r\n\r\n"
            + "    Serial.flush();                     // seriellen Puffer leeren\r\n"
            + "    delay(10);                          // 10ms Erholzeit\r\n"
            + "  }\r\n"
            + "}\r\n";

    txt.setText(sketch);

    frame.add(new JScrollPane(txt));

    frame.setVisible(true);
    btnSketch.setVisible(false);
    setSize(255, 530);
  }

  public static void main(String[] args) {
    new ControlTheDigitalOutPins();
  }
}
