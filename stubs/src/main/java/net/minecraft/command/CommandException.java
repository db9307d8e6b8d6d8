// Stand-in for Minecraft 1.7.10 (no registry serves it): only what the program and the start call.
package net.minecraft.command;

/** A command's refusal; the server shows its message to the sender. */
public class CommandException extends RuntimeException {
    public CommandException(String message) {
        super(message);
    }
}
