/*
 * InstanceProvider whose constructor argument order fixes the variant. (module, provider) gives
 * variant 0, and zzb builds a new ContextBoundService; (provider, module) gives variant 1 and a
 * new ContextBoundWorker. Each call pairs the owner's request context with the object from the
 * secondary provider.
 */
package ir.tapsell.plus;

import java.util.Objects;

public final class ProviderFactory implements InstanceProvider {
    public final int variant;
    public final RequestModule owner;
    public final InstanceProvider secondary;

    public ProviderFactory(RequestModule module, InstanceProvider provider) {
        this.variant = 0;
        this.owner = module;
        this.secondary = provider;
    }

    @Override
    public final Object zzb() {
        switch (this.variant) {
            case 0: {
                RequestContext requestContext = (RequestContext) this.owner.holder.requestContext;
                // Variant 0 checks the context before asking the secondary provider, while variant
                // 1 resolves the dependency first. A missing context therefore fails at different
                // points in the two variants.
                Objects.requireNonNull(requestContext);
                ServiceDependency dependency = (ServiceDependency) this.secondary.zzb();
                return new ContextBoundService(requestContext, dependency);
            }
            default: {
                WorkerDependency dependency = (WorkerDependency) this.secondary.zzb();
                RequestContext requestContext = (RequestContext) this.owner.holder.requestContext;
                Objects.requireNonNull(requestContext);
                return new ContextBoundWorker(dependency, requestContext);
            }
        }
    }

    public ProviderFactory(InstanceProvider provider, RequestModule module) {
        this.variant = 1;
        this.secondary = provider;
        this.owner = module;
    }
}
