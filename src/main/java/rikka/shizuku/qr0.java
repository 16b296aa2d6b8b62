package rikka.shizuku;

// 异常交给 ga.J 处理后返回 true，表示已处理。
public class qr0 extends m {
    @Override
    public final boolean r(Throwable error) {
        // Always returns true after handing the error to ga.J.
        ga.J(b, error);
        return true;
    }

    public qr0(sh base, boolean flag) {
        super(base, flag);
    }
}
