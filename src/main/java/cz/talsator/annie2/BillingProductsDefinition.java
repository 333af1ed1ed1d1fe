package cz.talsator.annie2;

import kotlin.jvm.internal.Intrinsics;

import cz.talsator.annie2.billing.BillingViewModel;

import java.util.List;

import org.koin.core.scope.Scope;

final class BillingProductsDefinition extends kotlin.n0.d.o_2<BillingViewModel> implements kotlin.n0.c.p_2<Scope, n.e.c.m.a, BillingViewModel> {
    public static final BillingProductsDefinition INSTANCE = new BillingProductsDefinition();

    BillingProductsDefinition() {
        super(2);
    }

    @Override
    public final BillingViewModel L(Scope $receiver, n.e.c.m.a $dstr$inAppSkus$subSkus$lowSubSkus) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter($dstr$inAppSkus$subSkus$lowSubSkus, "<name for destructuring parameter 0>");
        // The parameters are positional: 0 is inAppSkus, 1 is subSkus and 2 is lowSubSkus. Callers
        // must supply all three Lists in that order.
        List inAppSkus = (List) $dstr$inAppSkus$subSkus$lowSubSkus.a(0, kotlin.n0.d.d0.b(List.class));
        List subSkus = (List) $dstr$inAppSkus$subSkus$lowSubSkus.a(1, kotlin.n0.d.d0.b(List.class));
        List lowSubSkus = (List) $dstr$inAppSkus$subSkus$lowSubSkus.a(2, kotlin.n0.d.d0.b(List.class));
        return new BillingViewModel(n.e.a.b.b.f_2.a($receiver), inAppSkus, subSkus, lowSubSkus);
    }
}
