// Stand-in for software.bernie.geckolib.core.object.DataTicket (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.object;

import java.util.Map;

/**
 * Unlike GeckoLib, this stub defines no equals or hashCode, so a lookup matches only this ticket
 * instance.
 */
public class DataTicket<D> {
	private final String id;
	private final Class<? extends D> objectType;

	public DataTicket(String id, Class<? extends D> objectType) {
		this.id = id;
		this.objectType = objectType;
	}

	@SuppressWarnings("unchecked")
	public <M extends Map<? extends DataTicket<?>, ?>> D getData(M dataMap) {
		return (D) dataMap.get(this);
	}

	@Override
	public String toString() {
		return "DataTicket{" + id + "}";
	}
}
