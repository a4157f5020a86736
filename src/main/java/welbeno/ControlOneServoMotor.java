/*
 * Drives one servo from a vertical Swing slider over the first serial port found. The constructor
 * builds and shows the window before it opens the port, so the title reads "warten!" until that
 * step ends. Every slider change updates the degree label and sends the angle through senden. The
 * button opens a second window holding an Arduino sketch that parses those lines.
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

public class ControlOneServoMotor extends JFrame implements ChangeListener, ActionListener
{
  /**
   * Opened in verbindung_herstellen and used by senden for every write.
   */
  SerialPort mySerialPort;
  JSlider sli;
  JLabel lblValue;
  int winkel;
  JButton btnSketch;

  public ControlOneServoMotor(){
    createframe();
    createControls();
    setVisible(true);
    verbindung_herstellen();
  }

  private void createframe(){
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setSize(300, 600);
    setLocationRelativeTo(null);
    setLayout(null);
    setTitle("warten!");
  }

  private void createControls(){
    // Range 0 to 180 degrees, starting at 90, which the label text below matches.
    sli = new JSlider(JSlider.VERTICAL, 0, 180, 90);
    sli.setBounds(110, 40, 70, 400);
    sli.setMajorTickSpacing(20);
    sli.setMinorTickSpacing(5);
    sli.setPaintTicks(true);
    sli.setPaintLabels(true);
    // The frame itself listens, so stateChanged runs on every value change, including while the
    // knob is dragged, and each value is sent.
    sli.addChangeListener(this);
    add(sli);

    lblValue = new JLabel("90°");
    lblValue.setBounds(110, 450, 50, 25);
    lblValue.setHorizontalAlignment(JLabel.CENTER);
    lblValue.setFont(new Font("Arial", Font.PLAIN, 20));
    add(lblValue);

    btnSketch = new JButton("zeige Arduino-Sketch");
    btnSketch.setBounds(30, 500, 230, 25);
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
    // Waits 2 s after opening; the title stays "warten!" until this wait and the status print are
    // done.
    try {Thread.sleep(2000);} catch (InterruptedException e) {e.printStackTrace();}
    if (mySerialPort.isOpen()) {
      System.out.println("Port " + mySerialPort + " is open");
    } else {
      System.out.println("Port not open");
    }
    setTitle("Servo an Pin 9");
  }

  /**
   * Sends the angle as decimal ASCII digits ended by '\n', so 90 becomes the three bytes
   * '9','0','\n' and angles sent close together stay apart. Each digit is one byte.
   */
  private void senden(int winkel)
  {
    String strWinkel = String.valueOf(winkel);
    mySerialPort.writeBytes( (strWinkel + "\n").getBytes(), strWinkel.length() + 1 );
    System.out.println(strWinkel);
  }
  public void stateChanged(ChangeEvent e) {
    lblValue.setText(sli.getValue() + "°");
    senden(sli.getValue());
  }

  public void actionPerformed(ActionEvent e)
  {
    showArduinoSketch();
  }

  /**
   * Opens a separate window with the receiving sketch, then shrinks this one to 550 px high and
   * hides the button, so the sketch can be opened only once per run.
   */
  public void showArduinoSketch()
  {
    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setBounds(200, 300, 300, 350);
    frame.setTitle("Arduino-Sketch");
    frame.setLayout(new BorderLayout());

    JTextArea txt = new JTextArea();
    txt.setLineWrap(true);
    txt.setWrapStyleWord(true);

    String sketch =
      "// Frontend steuert Servo\n\n"
    + "#include <Servo.h>\n\n"
    + "Servo servo;  // Servo an Pin 9\n"
    + "int winkel;\n\n"
    + "void setup() {\n"
    + "  servo.attach(9);\n"
    + "  Serial.begin(9600);\n"
    + "}\n\n"
    + "void loop() {\n\n"
    + "  if (Serial.available() > 0) {\n\n"
    + "    // Ziffern bis zum Zeilenende lesen: 0 ... 180\n"
    + "    winkel = Serial.parseInt();\n"
    + "    if (Serial.read() == '\\n') servo.write(winkel);\n"
    + "  }\n"
    + "}\n";
    // The Java text '\\n' appears as '\n' in the shown C code; the sketch moves the servo only
    // when parseInt is followed by that newline, which matches the terminator senden adds.
    txt.setText(sketch);

    frame.add(new JScrollPane(txt));

    frame.setVisible(true);
    setSize(300, 550);
    btnSketch.setVisible(false);
  }

  public static void main(String[] args) {
    new ControlOneServoMotor();
  }
}
