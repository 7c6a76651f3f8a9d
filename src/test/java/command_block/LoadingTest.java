/*
 * Checks the mod as the loader runs it: its entrypoints print their start-up lines, and a
 * third-party client's class on the class path turns the mod's changes off.
 */
package command_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

/** Runs the example in its own JVM, loaded by the stand-in Fabric Loader's agent, and reads what it prints. */
class LoadingTest {
    private static String runExample(String classPath) throws Exception {
        // The build must set agent.jar as a system property. stderr joins stdout, so stack traces
        // printed by the agent end up in the output.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-javaagent:" + System.getProperty("agent.jar"),
                "-cp", classPath, "Example", "40000").redirectErrorStream(true).start();
        // All output is read before waitFor, so a child that fills the pipe cannot block. The exit
        // code must be 0, with the output as the failure message.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    @Test
    void modLoadsThroughItsEntrypoints() throws Exception {
        String output = runExample(System.getProperty("java.class.path"));
        assertTrue(output.contains("Hello Fabric world!"), output);
        assertTrue(output.contains("Found CommandBlock class: net.minecraft.world.level.block.entity.CommandBlockEntity"), output);
        assertTrue(output.contains("net.minecraft.network.FriendlyByteBuf.MAX_STRING_LENGTH = 32767"), output);
        assertTrue(output.contains("CommandBlockImprover: running in vanilla-like environment."), output);
        assertTrue(output.contains("accepted command length 40000 in singleplayer"), output);
    }

    @Test
    void thirdPartyClientRunsInSafeMode(@TempDir Path dir) throws Exception {
        // Only the class's presence is needed, so an empty class with no methods is written; flags
        // of 0 are enough because there is no code to compute frames for.
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "org/lunaclient/Main", null, "java/lang/Object", null);
        Path file = Files.createDirectories(dir.resolve("org/lunaclient")).resolve("Main.class");
        Files.write(file, writer.toByteArray());

        String output = runExample(System.getProperty("java.class.path") + File.pathSeparator + dir);
        assertTrue(output.contains("non-vanilla client detected: org.lunaclient.Main. Running in safe mode."), output);
        // The Multiplayer button keeps its place: 854/2-100 = 327 and 480/4+48+24 = 192.
        assertTrue(output.contains("\"Multiplayer\" at 327,192 size 200x20 visible=true active=true"), output);
        assertFalse(output.contains("To play multiplayer"), output);
        // In safe mode the edit box still cuts the text, and no packet is held back.
        assertFalse(output.contains("edit box kept 40000"), output);
        assertFalse(output.contains("held back"), output);
    }
}
