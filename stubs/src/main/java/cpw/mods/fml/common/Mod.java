// Stand-in for FML (no registry serves it): only what the program and the start call.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();

    String version() default "";

    String dependencies() default "";

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Instance {
        String value() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface EventHandler {
    }
}
