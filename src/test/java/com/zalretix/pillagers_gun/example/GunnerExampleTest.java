package com.zalretix.pillagers_gun.example;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.*;
import org.junit.jupiter.api.Test;

class GunnerExampleTest {
    // Runs the example in a child JVM: exit code, newline, output.
    static String run(String prop, String... args) throws Exception {
        String cp = System.getProperty("java.class.path");
        if (GunnerExampleTest.class.getClassLoader() instanceof URLClassLoader u) for (var x : u.getURLs()) cp += File.pathSeparator + Path.of(x.toURI());
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", cp, prop, GunnerExample.class.getName()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        return p.waitFor() + "\n" + out;
    }

    // The property adds [PG-Tactics] lines with mode and gun state; hits; no trace without it.
    @Test void traceAndHits() throws Exception {
        String out = run("-Dpillagers_gun.tacticsDebug=true", "assault_rifle", "12", "120");
        assertTrue(out.startsWith("0\n") && out.contains(" HIT -"), out);
        assertTrue(out.matches("(?s).*\\[PG-Tactics][^\n]* gunState=[^\n]* mode=.*"), out);
        out = run("-Dnone", "assault_rifle", "12", "120");
        assertTrue(out.contains(" HIT -") && !out.contains("[PG-Tactics]"), out);
    }

    // The example: an unknown gun id fails and lists the valid ids.
    @Test void unknownGun() throws Exception {
        String out = run("-Dnone", "nonsense", "12", "200");
        assertTrue(!out.startsWith("0\n") && out.contains("assault_rifle shotgun pistol sniper_rifle bazooka"), out);
    }
}
