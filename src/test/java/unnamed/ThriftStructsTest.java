/*
 * Round-trips the place-lookup Thrift structs through the compact, binary and tuple protocols and
 * checks each copy equals the original, then checks that leaving required fields unset makes
 * validation throw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class ThriftStructsTest {

	private static final TProtocolFactory[] PROTOCOLS = {
			new TCompactProtocol.Factory(), new TBinaryProtocol.Factory(), new TTupleProtocol.Factory() };

	private static <T extends TBase> void assertRoundTrips(T struct, T empty) throws Exception {
		for (TProtocolFactory protocol : PROTOCOLS) {
			// Each protocol reads into a fresh deepCopy of the empty template, so one protocol's
			// result cannot leak into the next.
			TBase copy = empty.deepCopy();
			new TDeserializer(protocol).deserialize(copy, new TSerializer(protocol).serialize(struct));
			// The protocol's class name is the failure message, naming which protocol broke.
			assertEquals(protocol.getClass().getName(), struct, copy);
		}
	}

	private static OpenCloseTime hours(int open, int close) {
		// Times are minutes since midnight: 480 is 08:00 and 1080 is 18:00.
		return new OpenCloseTime().setOpenMinuteOfDay((short) open).setCloseMinuteOfDay((short) close);
	}

	@Test
	public void structsAreWrittenAndReadBackThroughEachProtocol() throws Exception {
		// The hours give one day with two intervals and a second day with an empty list, so empty
		// nested lists are covered too.
		PlaceResponse place = new PlaceResponse("f-123", 0.87, PriorityLevel.Low).setName("Harbour Cafe")
				.setCategoryIds(new HashSet<>(Arrays.asList((short) 338, (short) 347))).setLatitude(53.34)
				.setLongitude(-6.2).setCountry("ie").setHasShape(true)
				.setHours(Arrays.asList(Arrays.asList(hours(480, 720), hours(780, 1080)), Collections.emptyList()));
		assertRoundTrips(place, new PlaceResponse());
		assertRoundTrips(hours(540, 1020), new OpenCloseTime());
		assertRoundTrips(new DayOpenCloseInterval((byte) 3, (byte) 16, (byte) 40), new DayOpenCloseInterval());
		assertRoundTrips(new Features(Arrays.asList(Feature.Placerank, Feature.Distance)), new Features());
	}

	@Test
	public void aRequiredFieldLeftUnsetFailsValidation() {
		// Setting only the name leaves required fields unset, so serializing, which validates
		// before writing, throws TProtocolException, as does validating an empty Features.
		assertThrows(TProtocolException.class, () -> new TSerializer().serialize(new PlaceResponse().setName("no id")));
		assertThrows(TProtocolException.class, () -> new Features().validate());
	}
}
