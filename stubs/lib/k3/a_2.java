// Stand-in for the shrunk Kotlin Function0 (k3.a_2): b() is invoke. Written in Java as a raw Function0 so the
// app's Java can pass it where a Kotlin composable takes a () -> Unit.
package k3;

@SuppressWarnings("rawtypes")
public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
