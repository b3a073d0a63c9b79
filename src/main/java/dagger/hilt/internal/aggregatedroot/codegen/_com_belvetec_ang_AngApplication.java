/*
 * Records, only through annotation values, that com.belvetec.ang.AngApplication is the root marked
 * with HiltAndroidApp and that its root component is SingletonComponent in dagger.hilt.components.
 * The class has no members.
 */
package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

@AggregatedRoot(
    root = "com.belvetec.ang.AngApplication",
    originatingRoot = "com.belvetec.ang.AngApplication",
    rootAnnotation = HiltAndroidApp.class,
    rootPackage = "com.belvetec.ang",
    rootSimpleNames = "AngApplication",
    rootComponentPackage = "dagger.hilt.components",
    rootComponentSimpleNames = "SingletonComponent",
    originatingRootSimpleNames = "AngApplication",
    originatingRootPackage = "com.belvetec.ang"
)
public class _com_belvetec_ang_AngApplication {
}
