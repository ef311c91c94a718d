/*
 * Models a Thrift struct that holds a required list of PlaceResponse and an optional list of
 * Entity, with the usual accessors, equality, ordering and serialization. A field counts as set
 * exactly when its list is non-null, so there are no separate presence flags. read and write pick
 * a scheme from SCHEME_FACTORIES by the protocol's scheme class. The standard scheme calls
 * validate, which rejects a missing places list. Java serialization is routed through the same
 * read and write using the compact protocol.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class Response
        implements TBase<Response, ResponseField>, java.io.Serializable, Cloneable, Comparable<Response> {
        static final TStruct STRUCT_DESC = new TStruct("Response");

        /**
         * These headers are used by the standard scheme. Their ids 1 and 2 must match
         * ResponseField and the scheme's switch cases.
         */
        static final TField PLACES_FIELD_DESC = new TField("places", TType.LIST, (short) 1);
        static final TField GEOGRAPHIES_FIELD_DESC = new TField("geographies", TType.LIST, (short) 2);

        /**
         * Only StandardScheme and TupleScheme are registered, keyed by the class a protocol
         * returns from getScheme; read and write look up their scheme here.
         */
        private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();

        static {
                SCHEME_FACTORIES.put(StandardScheme.class, new ResponseStandardSchemeFactory());
                SCHEME_FACTORIES.put(TupleScheme.class, new ResponseTupleSchemeFactory());
        }

        /**
         * Required: validate throws when this is null, so a Response must have places before it is
         * written by the standard scheme.
         */
        public List<PlaceResponse> places; // required
        /**
         * Optional: null means absent, and the tuple scheme writes it only when it is set.
         */
        public List<Entity> geographies; // optional

        private static final ResponseField[] optionals = {ResponseField.GEOGRAPHIES};
        public static final Map<ResponseField, FieldMetaData> metaDataMap;

        static {
                // EnumMap keeps its entries in ResponseField order. The finished map is wrapped as
                // unmodifiable and registered with FieldMetaData under Response.class.
                Map<ResponseField, FieldMetaData> tmpMap = new EnumMap<ResponseField, FieldMetaData>(ResponseField.class);
                tmpMap.put(ResponseField.PLACES, new FieldMetaData("places", TFieldRequirementType.REQUIRED,
                        new ListMetaData(TType.LIST,
                                new StructMetaData(TType.STRUCT, PlaceResponse.class))));
                tmpMap.put(ResponseField.GEOGRAPHIES, new FieldMetaData("geographies", TFieldRequirementType.OPTIONAL,
                        new ListMetaData(TType.LIST,
                                new StructMetaData(TType.STRUCT, Entity.class))));
                metaDataMap = Collections.unmodifiableMap(tmpMap);
                FieldMetaData.addStructMetaDataMap(Response.class, metaDataMap);
        }

        public Response() {
        }

        /**
         * Sets only the required field; geographies stays null, meaning unset.
         */
        public Response(List<PlaceResponse> places) {
                this();
                this.places = places;
        }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public Response(Response other) {
                // Each element is copied through its own copy constructor, so the new lists share
                // no PlaceResponse or Entity instances with other. Fields that are unset in other
                // stay null here.
                if (other.isSetPlaces()) {
                        List<PlaceResponse> __this__places = new ArrayList(other.places.size());
                        for (PlaceResponse other_element : other.places) {
                                __this__places.add(new PlaceResponse(other_element));
                        }
                        this.places = __this__places;
                }
                if (other.isSetGeographies()) {
                        List<Entity> __this__geographies = new ArrayList(other.geographies.size());
                        for (Entity other_element : other.geographies) {
                                __this__geographies.add(new Entity(other_element));
                        }
                        this.geographies = __this__geographies;
                }
        }

        public Response deepCopy() {
                return new Response(this);
        }

        @Override
        public void clear() {
                // Both fields become unset, so the object fails validate until places is assigned
                // again.
                this.places = null;
                this.geographies = null;
        }

        /**
         * An unset list reads as size 0, but in the same case placesIterator returns null rather
         * than an empty iterator.
         */
        public int placesSize() {
                return (this.places == null) ? 0 : this.places.size();
        }

        public Iterator<PlaceResponse> placesIterator() {
                return (this.places == null) ? null : this.places.iterator();
        }

        /**
         * The list is created lazily, so the first add also marks places as set.
         */
        public void addToPlaces(PlaceResponse elem) {
                if (this.places == null) {
                        this.places = new ArrayList();
                }
                this.places.add(elem);
        }

        public List<PlaceResponse> getPlaces() {
                return this.places;
        }

        /**
         * Returns this for chaining. The list is stored as given, so later changes made by the
         * caller show through.
         */
        public Response setPlaces(List<PlaceResponse> places) {
                this.places = places;
                return this;
        }

        public void unsetPlaces() {
                this.places = null;
        }

        /**
         * Returns true if field places is set (has been assigned a value) and false otherwise
         */
        public boolean isSetPlaces() {
                return this.places != null;
        }

        /**
         * Only false has an effect: it clears the list to mark the field unset, because presence
         * is carried by the list itself.
         */
        public void setPlacesSet(boolean value) {
                if (!value) {
                        this.places = null;
                }
        }

        public int geographiesSize() {
                return (this.geographies == null) ? 0 : this.geographies.size();
        }

        public Iterator<Entity> geographiesIterator() {
                return (this.geographies == null) ? null : this.geographies.iterator();
        }

        /**
         * Uses the same lazy creation as addToPlaces; the first call makes geographies set.
         */
        public void addToGeographies(Entity elem) {
                if (this.geographies == null) {
                        this.geographies = new ArrayList();
                }
                this.geographies.add(elem);
        }

        public List<Entity> getGeographies() {
                return this.geographies;
        }

        public Response setGeographies(List<Entity> geographies) {
                this.geographies = geographies;
                return this;
        }

        public void unsetGeographies() {
                this.geographies = null;
        }

        /**
         * Returns true if field geographies is set (has been assigned a value) and false otherwise
         */
        public boolean isSetGeographies() {
                return this.geographies != null;
        }

        public void setGeographiesSet(boolean value) {
                if (!value) {
                        this.geographies = null;
                }
        }

        /**
         * A null value unsets the field. Any other value is cast unchecked to the field's list
         * type, so a wrong element type only surfaces when elements are later read.
         */
        public void setFieldValue(ResponseField field, Object value) {
                switch (field) {
                        case PLACES:
                                if (value == null) {
                                        unsetPlaces();
                                } else {
                                        setPlaces((List<PlaceResponse>) value);
                                }
                                break;

                        case GEOGRAPHIES:
                                if (value == null) {
                                        unsetGeographies();
                                } else {
                                        setGeographies((List<Entity>) value);
                                }
                                break;

                }
        }

        /**
         * A null field throws NullPointerException from the switch; unlike isSet, this method does
         * no explicit check. The trailing throw is reached only by a constant that has no case.
         */
        public Object getFieldValue(ResponseField field) {
                switch (field) {
                        case PLACES:
                                return getPlaces();

                        case GEOGRAPHIES:
                                return getGeographies();

                }
                throw new IllegalStateException();
        }

        /**
         * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
         */
        public boolean isSet(ResponseField field) {
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch (field) {
                        case PLACES:
                                return isSetPlaces();
                        case GEOGRAPHIES:
                                return isSetGeographies();
                }
                throw new IllegalStateException();
        }

        @Override
        public boolean equals(Object that) {
                if (that == null)
                        return false;
                if (that instanceof Response)
                        return this.isEqualTo((Response) that);
                return false;
        }

        /**
         * Two unset fields compare equal, and a set field never equals an unset one. Two set lists
         * compare with List.equals, element by element.
         */
        public boolean isEqualTo(Response that) {
                if (that == null)
                        return false;

                boolean this_present_places = true && this.isSetPlaces();
                boolean that_present_places = true && that.isSetPlaces();
                if (this_present_places || that_present_places) {
                        if (!(this_present_places && that_present_places))
                                return false;
                        if (!this.places.equals(that.places))
                                return false;
                }

                boolean this_present_geographies = true && this.isSetGeographies();
                boolean that_present_geographies = true && that.isSetGeographies();
                if (this_present_geographies || that_present_geographies) {
                        if (!(this_present_geographies && that_present_geographies))
                                return false;
                        if (!this.geographies.equals(that.geographies))
                                return false;
                }

                return true;
        }

        @Override
        public int hashCode() {
                // The hash is built from a presence flag followed by the value for each field,
                // which keeps it consistent with isEqualTo. For example, with both fields unset it
                // hashes the list [false, false].
                List<Object> list = new ArrayList<Object>();

                boolean present_places = true && (isSetPlaces());
                list.add(present_places);
                if (present_places)
                        list.add(places);

                boolean present_geographies = true && (isSetGeographies());
                list.add(present_geographies);
                if (present_geographies)
                        list.add(geographies);

                return list.hashCode();
        }

        @Override
        public int compareTo(Response other) {
                return compareToTyped(other);
        }

        /**
         * Orders first by class name, then field by field. An unset field sorts before a set one
         * (false < true), and two set lists go to TBaseHelper.compareTo. The first nonzero result
         * wins.
         */
        public int compareToTyped(Response other) {
                int lastComparison = 0;
                if (!getClass().equals(other.getClass())) {
                        return getClass().getName().compareTo(other.getClass().getName());
                }

                lastComparison = Boolean.valueOf(isSetPlaces()).compareTo(other.isSetPlaces());
                if (lastComparison != 0) {
                        return lastComparison;
                }
                if (isSetPlaces()) {
                        lastComparison = TBaseHelper.compareTo(this.places, other.places);
                        if (lastComparison != 0) {
                                return lastComparison;
                        }
                }
                lastComparison = Boolean.valueOf(isSetGeographies()).compareTo(other.isSetGeographies());
                if (lastComparison != 0) {
                        return lastComparison;
                }
                if (isSetGeographies()) {
                        lastComparison = TBaseHelper.compareTo(this.geographies, other.geographies);
                        if (lastComparison != 0) {
                                return lastComparison;
                        }
                }
                return 0;
        }

        /**
         * Returns null for any id other than 1 and 2.
         */
        public ResponseField fieldForId(int fieldId) {
                return ResponseField.findByThriftId(fieldId);
        }

        public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
                // Delegates to the scheme registered for the protocol's scheme class. The factory
                // builds a new scheme object on each call.
                SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
                SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
        }

        @Override
        public String toString() {
                // places is always printed, even as "places:null", but geographies is printed only
                // when set. For example, an empty required list with no geographies prints
                // Response(places:[]).
                StringBuilder sb = new StringBuilder("Response(");
                boolean first = true;

                sb.append("places:");
                if (this.places == null) {
                        sb.append("null");
                } else {
                        sb.append(this.places);
                }
                first = false;
                if (isSetGeographies()) {
                        if (!first) sb.append(", ");
                        sb.append("geographies:");
                        if (this.geographies == null) {
                                sb.append("null");
                        } else {
                                sb.append(this.geographies);
                        }
                        first = false;
                }
                sb.append(")");
                return sb.toString();
        }

        /**
         * Checks only the required field; neither geographies nor the list elements are examined.
         */
        public void validate() throws TException {
                if (places == null) {
                        throw new TProtocolException("Required field 'places' was not present! Struct: " + toString());
                }
        }

        /**
         * Java serialization writes the compact-protocol encoding of this struct into the object
         * stream, and any TException is wrapped as an IOException.
         */
        private void writeObject(java.io.ObjectOutputStream out) throws IOException {
                try {
                        write(new TCompactProtocol(new TIOStreamTransport(out)));
                } catch (TException te) {
                        throw new IOException(te);
                }
        }

        /**
         * TCompactProtocol reports the standard scheme, so deserializing also runs validate and
         * rejects a stream that has no places.
         */
        private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
                try {
                        read(new TCompactProtocol(new TIOStreamTransport(in)));
                } catch (TException te) {
                        throw new IOException(te);
                }
        }

}
