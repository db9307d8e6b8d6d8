/*
 * Logs messages for one mod, tagged with its id, into a general log file and into a server or
 * client log file chosen by the side the call runs on. The three files come lazily from
 * NVLModuleFileHandler.prepareNVLLogFile and are kept in fields, so preparation is retried on each
 * call until it returns a file. Each line is appended by opening, writing and closing the file. If
 * the general file can't be had, the line goes to standard output instead.
 */
package hu.TORNETIA.NVLWarpdriveExtensions.components.modules;

import cpw.mods.fml.common.FMLCommonHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class NVLModuleLogger {
    private File clientLogFile;
    private File generalLogFile;
    private String MODID = "";
    private String MODName = "";
    private File serverLogFile = null;
    private Boolean EnableLogging = true;

    public NVLModuleLogger(String newMODID, String newMODName) {
        MODID = newMODID;
        MODName = newMODName;
    }

    public String getModID() {
        return this.MODID;
    }

    public String getModName() {
        return this.MODName;
    }

    public void logLine(String module, String message) {
        if (this.EnableLogging) {
            // Lines in the general log start with S or C for the side; the side-specific files
            // leave it out.
            String part = FMLCommonHandler.instance().getEffectiveSide().isServer() ? "S" : "C";
            if (this.generalLogFile == null) {
                this.generalLogFile = NVLModuleFileHandler.prepareNVLLogFile("Logs");
            }
            if (this.generalLogFile != null) {
                feedIntoLog(this.generalLogFile, part + " " + this.MODID + ":" + module + ": " + message);
            } else {
                System.out.println(part + " " + this.MODID + ":" + module + ": " + message);
            }
            // Comparing with == holds here because part is always one of the two string literals,
            // which Java interns.
            if (part == "S") {
                if (this.serverLogFile == null) {
                    this.serverLogFile = NVLModuleFileHandler.prepareNVLLogFile("ServerLogs");
                }
                if (this.serverLogFile != null) {
                    feedIntoLog(this.serverLogFile, this.MODID + ":" + module + ": " + message);
                }
            }
            if (part == "C") {
                if (this.clientLogFile == null) {
                    this.clientLogFile = NVLModuleFileHandler.prepareNVLLogFile("ClientLogs");
                }
                if (this.clientLogFile != null) {
                    feedIntoLog(this.clientLogFile, this.MODID + ":" + module + ": " + message);
                }
            }
        }
    }

    private void feedIntoLog(File logFile, String Message) {
        // An IOException is printed and dropped, so a failed write loses only that line.
        try {
            PrintWriter out = new PrintWriter(new FileWriter(logFile, true));
            out.println(Message);
            out.close();
        } catch (IOException e) {
            System.out.println("NVLLogger: IO Exception:" + e);
        }
    }
}
