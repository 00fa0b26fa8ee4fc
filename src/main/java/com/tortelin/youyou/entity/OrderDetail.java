/*
 * Holds one order reply and lets it be passed between Android components as a Parcel. OrderDetail
 * wraps status and Data; Data holds the order's numbers, texts and six nested parts. Each
 * writeToParcel writes its nested parts with writeParcelable, so one call on the top object
 * flattens the whole tree, and the CREATORs rebuild it in the same order. Every class pairs a
 * Parcel constructor with writeToParcel, and each pair must read exactly what the other writes,
 * field by field. Many fields have no setter and keep the value they were filled with.
 */
package com.tortelin.youyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of order/get: one order. City timezone is in minutes, as text; dates are UTC strings.
 * Every class here is Parcelable, and each CREATOR also reads an empty Parcel (Conversion does).
 */
public class OrderDetail implements Parcelable {

    private String status;
    private Data data;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * empty one is kept to allow building an OrderDetail without a Parcel, for example before
     * calling setData.
     */
    public OrderDetail() {
    }

    /**
     * Reads status, then data, the same order writeToParcel writes them; if the orders diverged,
     * each value would be read from the wrong position and every later value would be wrong.
     */
    protected OrderDetail(Parcel in) {
        status = in.readString();
        // readParcelable reads the class name written by writeParcelable and looks it up with this
        // class loader; a data that was null when written comes back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Lets a caller attach or replace the order data, for example on an OrderDetail made with the
     * empty constructor.
     */
    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // 0 says that none of the flattened contents is a file descriptor; nothing in this tree
        // holds one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        // flags are passed down unchanged to every nested write.
        dest.writeParcelable(data, flags);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild an OrderDetail from a Parcel, so it
     * must stay public, static and final with that name.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            // Returns an array of the given size; every slot starts null.
            return new OrderDetail[size];
        }
    };

    /**
     * Data is the order itself: identifiers, state, amount, three counts, dates and times as text,
     * place, remarks, an emergency phone, and six nested parts that are parcelled after the plain
     * fields.
     */
    public static class Data implements Parcelable {

        private String id;
        private String no;
        private String state;
        /**
         * amount is text, so a value such as "12.50" keeps its digits exactly as sent and must be
         * parsed before any arithmetic.
         */
        private String amount;
        /**
         * The three counts are ints and start at 0; they are written with writeInt and read with
         * readInt, in this field order.
         */
        private int number_of_people;
        private int number_of_time_unit;
        private int billing_number_of_people;
        /**
         * Dates and times are kept as text; nothing here parses or shifts them, so begin and end
         * can be replaced through their setters with any string.
         */
        private String service_begin_date;
        private String service_end_date;
        private String meeting_time;
        private String create_time;
        private String meeting_place;
        private String remarks;
        private String emergency_cs_phone;
        private CancellationPolicy cancellation_policy;
        private Product product;
        private GuideUser guide_user;
        private TouristUser tourist_user;
        private TouristContact tourist_contact;
        private GuideContact guide_contact;

        /**
         * Kept because the Parcel constructor hides the implicit one; without it a Data could not
         * be built empty before its setters are called.
         */
        public Data() {
        }

        /**
         * Reads fourteen plain values, then the six nested parts, in the same sequence
         * writeToParcel uses; strings and ints are interleaved exactly as written, so reading an
         * int where a string was written would misread everything after it.
         */
        protected Data(Parcel in) {
            id = in.readString();
            no = in.readString();
            state = in.readString();
            amount = in.readString();
            // The ints sit between the fourth and fifth strings, after amount and before
            // service_begin_date.
            number_of_people = in.readInt();
            number_of_time_unit = in.readInt();
            billing_number_of_people = in.readInt();
            service_begin_date = in.readString();
            service_end_date = in.readString();
            meeting_time = in.readString();
            create_time = in.readString();
            meeting_place = in.readString();
            remarks = in.readString();
            emergency_cs_phone = in.readString();
            // Each nested part is read with its own class loader so that readParcelable can find
            // that class's CREATOR; a part written as null is read back as null.
            cancellation_policy = in.readParcelable(CancellationPolicy.class.getClassLoader());
            product = in.readParcelable(Product.class.getClassLoader());
            guide_user = in.readParcelable(GuideUser.class.getClassLoader());
            tourist_user = in.readParcelable(TouristUser.class.getClassLoader());
            tourist_contact = in.readParcelable(TouristContact.class.getClassLoader());
            guide_contact = in.readParcelable(GuideContact.class.getClassLoader());
        }

        public String getId() {
            return id;
        }

        /**
         * setId and setNo let a caller fill an order by hand, for example on a Data made with the
         * empty constructor.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getState() {
            return state;
        }

        public String getAmount() {
            return amount;
        }

        public int getNumber_of_people() {
            return number_of_people;
        }

        public int getNumber_of_time_unit() {
            return number_of_time_unit;
        }

        public int getBilling_number_of_people() {
            return billing_number_of_people;
        }

        public String getService_begin_date() {
            return service_begin_date;
        }

        /**
         * Replaces the begin date text; the value is stored as given, with no check against the
         * end date.
         */
        public void setService_begin_date(String service_begin_date) {
            this.service_begin_date = service_begin_date;
        }

        public String getService_end_date() {
            return service_end_date;
        }

        public void setService_end_date(String service_end_date) {
            this.service_end_date = service_end_date;
        }

        public String getMeeting_time() {
            return meeting_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMeeting_place() {
            return meeting_place;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getEmergency_cs_phone() {
            return emergency_cs_phone;
        }

        public CancellationPolicy getCancellation_policy() {
            return cancellation_policy;
        }

        public Product getProduct() {
            return product;
        }

        /**
         * A null product is kept and written as a null parcelable, so readers of getProduct must
         * allow for null.
         */
        public void setProduct(Product product) {
            this.product = product;
        }

        public GuideUser getGuide_user() {
            return guide_user;
        }

        public void setGuide_user(GuideUser guide_user) {
            this.guide_user = guide_user;
        }

        public TouristUser getTourist_user() {
            return tourist_user;
        }

        public void setTourist_user(TouristUser tourist_user) {
            this.tourist_user = tourist_user;
        }

        public TouristContact getTourist_contact() {
            return tourist_contact;
        }

        public GuideContact getGuide_contact() {
            return guide_contact;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the order the Parcel constructor reads: four strings, three ints, seven
            // strings, then the six nested parts; a new field has to be added at the same place in
            // both.
            dest.writeString(id);
            dest.writeString(no);
            dest.writeString(state);
            dest.writeString(amount);
            dest.writeInt(number_of_people);
            dest.writeInt(number_of_time_unit);
            dest.writeInt(billing_number_of_people);
            dest.writeString(service_begin_date);
            dest.writeString(service_end_date);
            dest.writeString(meeting_time);
            dest.writeString(create_time);
            dest.writeString(meeting_place);
            dest.writeString(remarks);
            dest.writeString(emergency_cs_phone);
            // Each nested write records the class name before the contents, or a null marker when
            // the part is null, which is what lets the reader rebuild the part or return null.
            dest.writeParcelable(cancellation_policy, flags);
            dest.writeParcelable(product, flags);
            dest.writeParcelable(guide_user, flags);
            dest.writeParcelable(tourist_user, flags);
            dest.writeParcelable(tourist_contact, flags);
            dest.writeParcelable(guide_contact, flags);
        }

        /**
         * Rebuilds a Data from a Parcel by handing it to the Parcel constructor; newArray makes an
         * array of null slots.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Product is the order's product: id, image, name, price as text, a description, and three
         * nested parts for its subtype, city and country.
         */
        public static class Product implements Parcelable {

            private String id;
            private String image;
            private String name;
            private String price;
            private String service_desc;
            private ServiceSubtype service_subtype;
            private City city;
            private Country country;

            public Product() {
            }

            /**
             * Reads five strings, then service_subtype, city and country, matching writeToParcel;
             * City and Country here are the nested Product classes, not the top-level Country
             * reply class in the same package.
             */
            protected Product(Parcel in) {
                id = in.readString();
                image = in.readString();
                name = in.readString();
                price = in.readString();
                service_desc = in.readString();
                service_subtype = in.readParcelable(ServiceSubtype.class.getClassLoader());
                city = in.readParcelable(City.class.getClassLoader());
                country = in.readParcelable(Country.class.getClassLoader());
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * price is text, so a value such as "300" must be parsed before any arithmetic with
             * the order's counts.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getService_desc() {
                return service_desc;
            }

            public ServiceSubtype getService_subtype() {
                return service_subtype;
            }

            public City getCity() {
                return city;
            }

            public Country getCountry() {
                return country;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes five strings, then the three nested parts, the same order the Parcel
                // constructor reads.
                dest.writeString(id);
                dest.writeString(image);
                dest.writeString(name);
                dest.writeString(price);
                dest.writeString(service_desc);
                dest.writeParcelable(service_subtype, flags);
                dest.writeParcelable(city, flags);
                dest.writeParcelable(country, flags);
            }

            public static final Creator<Product> CREATOR = new Creator<Product>() {
                @Override
                public Product createFromParcel(Parcel in) {
                    return new Product(in);
                }

                @Override
                public Product[] newArray(int size) {
                    return new Product[size];
                }
            };

            /**
             * Holds one boolean flag and two unit strings for the product; the flag is parcelled
             * as one byte.
             */
            public static class ServiceSubtype implements Parcelable {

                private boolean price_with_people;
                private String price_unit;
                private String time_unit;

                public ServiceSubtype() {
                }

                protected ServiceSubtype(Parcel in) {
                    // The boolean goes through a byte: writeToParcel writes 1 for true and 0 for
                    // false, and any nonzero byte reads back as true.
                    price_with_people = in.readByte() != 0;
                    price_unit = in.readString();
                    time_unit = in.readString();
                }

                public boolean isPrice_with_people() {
                    return price_with_people;
                }

                public String getPrice_unit() {
                    return price_unit;
                }

                public String getTime_unit() {
                    return time_unit;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The byte is written first, before the two strings; the reader takes it from
                    // the same position.
                    dest.writeByte(price_with_people ? (byte) 1 : (byte) 0);
                    dest.writeString(price_unit);
                    dest.writeString(time_unit);
                }

                /**
                 * Product's readParcelable uses this field to rebuild service_subtype.
                 */
                public static final Creator<ServiceSubtype> CREATOR = new Creator<ServiceSubtype>() {
                    @Override
                    public ServiceSubtype createFromParcel(Parcel in) {
                        return new ServiceSubtype(in);
                    }

                    @Override
                    public ServiceSubtype[] newArray(int size) {
                        return new ServiceSubtype[size];
                    }
                };
            }

            /**
             * City has a name and a timezone as text; a caller that needs the number must parse
             * it, so "480" becomes 480 minutes, which is 8 hours, and must handle null when the
             * reply has none.
             */
            public static class City implements Parcelable {

                private String name;
                private String timezone;

                public City() {
                }

                /**
                 * Reads two strings, name then timezone, the order writeToParcel uses.
                 */
                protected City(Parcel in) {
                    name = in.readString();
                    timezone = in.readString();
                }

                public String getName() {
                    return name;
                }

                public String getTimezone() {
                    return timezone;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                    dest.writeString(timezone);
                }

                public static final Creator<City> CREATOR = new Creator<City>() {
                    @Override
                    public City createFromParcel(Parcel in) {
                        return new City(in);
                    }

                    @Override
                    public City[] newArray(int size) {
                        return new City[size];
                    }
                };
            }

            /**
             * Only the country name travels with the order; this nested Country is separate from
             * the top-level Country reply class.
             */
            public static class Country implements Parcelable {

                private String name;

                public Country() {
                }

                protected Country(Parcel in) {
                    name = in.readString();
                }

                public String getName() {
                    return name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                }

                public static final Creator<Country> CREATOR = new Creator<Country>() {
                    @Override
                    public Country createFromParcel(Parcel in) {
                        return new Country(in);
                    }

                    @Override
                    public Country[] newArray(int size) {
                        return new Country[size];
                    }
                };
            }
        }

        /**
         * GuideUser and TouristUser have the same six string fields, parcelled in the same order:
         * id, name, icon, image, timezone, sex. GuideUser has getters for id, name and icon; the
         * other fields are only set.
         */
        public static class GuideUser implements Parcelable {

            private String id;
            private String name;
            private String icon;
            private String image;
            /**
             * timezone is text here, unlike the int timezone in Contact, so a reader converts it
             * before use.
             */
            private String timezone;
            private String sex;

            public GuideUser() {
            }

            /**
             * Reads the six strings in the order writeToParcel writes them; since all of them are
             * strings, a swap would not fail but would put values in the wrong fields, for example
             * name into icon.
             */
            protected GuideUser(Parcel in) {
                id = in.readString();
                name = in.readString();
                icon = in.readString();
                image = in.readString();
                timezone = in.readString();
                sex = in.readString();
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setTimezone(String timezone) {
                this.timezone = timezone;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(icon);
                dest.writeString(image);
                dest.writeString(timezone);
                dest.writeString(sex);
            }

            public static final Creator<GuideUser> CREATOR = new Creator<GuideUser>() {
                @Override
                public GuideUser createFromParcel(Parcel in) {
                    return new GuideUser(in);
                }

                @Override
                public GuideUser[] newArray(int size) {
                    return new GuideUser[size];
                }
            };
        }

        /**
         * Same layout as GuideUser; only name has a getter, and the other fields are set through
         * setters and carried through the Parcel.
         */
        public static class TouristUser implements Parcelable {

            private String id;
            private String name;
            private String icon;
            private String image;
            private String timezone;
            private String sex;

            public TouristUser() {
            }

            /**
             * Reads the same six strings in the same order as writeToParcel below.
             */
            protected TouristUser(Parcel in) {
                id = in.readString();
                name = in.readString();
                icon = in.readString();
                image = in.readString();
                timezone = in.readString();
                sex = in.readString();
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setTimezone(String timezone) {
                this.timezone = timezone;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(icon);
                dest.writeString(image);
                dest.writeString(timezone);
                dest.writeString(sex);
            }

            public static final Creator<TouristUser> CREATOR = new Creator<TouristUser>() {
                @Override
                public TouristUser createFromParcel(Parcel in) {
                    return new TouristUser(in);
                }

                @Override
                public TouristUser[] newArray(int size) {
                    return new TouristUser[size];
                }
            };
        }

        /**
         * Holds the order's cancellation rule as a name and a content text, parcelled in that
         * order.
         */
        public static class CancellationPolicy implements Parcelable {

            private String name;
            private String content;

            public CancellationPolicy() {
            }

            protected CancellationPolicy(Parcel in) {
                name = in.readString();
                content = in.readString();
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(content);
            }

            /**
             * Data's readParcelable uses this field to rebuild cancellation_policy.
             */
            public static final Creator<CancellationPolicy> CREATOR = new Creator<CancellationPolicy>() {
                @Override
                public CancellationPolicy createFromParcel(Parcel in) {
                    return new CancellationPolicy(in);
                }

                @Override
                public CancellationPolicy[] newArray(int size) {
                    return new CancellationPolicy[size];
                }
            };
        }

        /**
         * Holds the tourist contact as three strings: the phone, an emergency contact name and the
         * emergency phone; reader and writer keep this order.
         */
        public static class TouristContact implements Parcelable {

            private String phone_number;
            private String emergency_contact_name;
            private String emergency_phone_number;

            public TouristContact() {
            }

            protected TouristContact(Parcel in) {
                phone_number = in.readString();
                emergency_contact_name = in.readString();
                emergency_phone_number = in.readString();
            }

            public String getPhone_number() {
                return phone_number;
            }

            public String getEmergency_contact_name() {
                return emergency_contact_name;
            }

            public String getEmergency_phone_number() {
                return emergency_phone_number;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(phone_number);
                dest.writeString(emergency_contact_name);
                dest.writeString(emergency_phone_number);
            }

            public static final Creator<TouristContact> CREATOR = new Creator<TouristContact>() {
                @Override
                public TouristContact createFromParcel(Parcel in) {
                    return new TouristContact(in);
                }

                @Override
                public TouristContact[] newArray(int size) {
                    return new TouristContact[size];
                }
            };
        }

        /**
         * Holds only one string, the phone number, so the Parcel carries just that value.
         */
        public static class GuideContact implements Parcelable {

            private String phone_number;

            public GuideContact() {
            }

            protected GuideContact(Parcel in) {
                phone_number = in.readString();
            }

            public String getPhone_number() {
                return phone_number;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(phone_number);
            }

            /**
             * Data's readParcelable finds this CREATOR through the class name written before the
             * phone number.
             */
            public static final Creator<GuideContact> CREATOR = new Creator<GuideContact>() {
                @Override
                public GuideContact createFromParcel(Parcel in) {
                    return new GuideContact(in);
                }

                @Override
                public GuideContact[] newArray(int size) {
                    return new GuideContact[size];
                }
            };
        }
    }
}
