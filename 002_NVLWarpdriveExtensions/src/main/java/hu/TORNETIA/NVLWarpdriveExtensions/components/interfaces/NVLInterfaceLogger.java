package hu.TORNETIA.NVLWarpdriveExtensions.components.interfaces;

import hu.TORNETIA.NVLWarpdriveExtensions.NVLWarpdriveExtensions;
import hu.TORNETIA.NVLWarpdriveExtensions.components.modules.NVLModuleLogger;

import net.minecraft.util.StatCollector;

/**
 * NVLInterfaceLogger interface.<br>
 * The mod's one logger and the translation of GUI texts.<br>
 * To access, use "implements"
 */
public interface NVLInterfaceLogger {
	/** The mod's logger */
	public final static NVLModuleLogger nvlLogger = NVLWarpdriveExtensions.nvlLogger;

	/** Logs a line with the class's simple name as module */
	public default void logLine(String msg) {
		nvlLogger.logLine(this.getClass().getSimpleName(), msg);
	}

	/** Translates a language key */
	public default String getLocalText(String code) {
		return StatCollector.func_74837_a(code);
	}
}
