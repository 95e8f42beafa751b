// Stand-in for the app's server: what blend's paid steps need beyond BlendApi.
package com.lanvero.bfqsh.server;

/**
 * Prices the blend orders the app sends without an amount (HomeApi's prepay / payway ask the groups): a reward
 * support of a project (8, num × reward price), goods (9), joining an association (4) or a private group (10),
 * seeing an ask's answers (7), adopting an answer (6), an event (11), unlocking contact data (17); see
 * {@link BlendApi#price}.
 */
public class BlendApi2 implements Server.Endpoints {
    @Override
    public void register(Server s) {
        s.onPrice((source, r) -> BlendApi.price(s, r));
    }
}
