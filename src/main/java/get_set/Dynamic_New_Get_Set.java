/*
 * Holds a flat record of unrelated text values, each kept as a public String field with a plain
 * getter and setter. No constructor is declared, so every field starts as null and stays null
 * until written. Getters hand back the stored reference and setters overwrite it without checks,
 * so direct field writes and setter calls reach the same storage and can be mixed in any order. No
 * field is derived from another or kept consistent with another; each value changes only when that
 * field itself is written.
 */
package get_set;

/**
 * Every field is public, so callers can skip the accessors entirely: after obj.qty = "2", getQty()
 * returns "2".
 */
public class Dynamic_New_Get_Set
{

    /**
     * The five call_ values are independent strings; call_duration is stored exactly as given and
     * is never worked out from call_date or any other field.
     */
    public String call_name;
    public String call_number;
    public String call_type;
    public String call_date;
    public String  call_duration;

    /**
     * Ids such as content_type_id, design_layout_id and list_id are text, so matching them needs
     * equals rather than ==, and ordering them numerically needs parsing first, since "10" sorts
     * before "9" as a string.
     */
    public String content_type_id;
    public String content_type_value;
    public String design_layout_id;
    public String post_title;
    public String image_url;
    public String APPCFIELD1;
    public String valtext;
    /**
     * Price and quantity are text and no total is computed from them: setting item_price to "10"
     * and qty to "3" leaves amount at whatever was last written, so a caller wanting 30 must parse
     * both and multiply.
     */
    public String item_price;
    public String qty;
    /**
     * variant_price is held apart from item_price; writing either one never changes the other.
     */
    public String variant_value;
    public String variant_price;
    public String variant_group;
    public String list_id;
    public String list_name;
    /**
     * is_selected holds a string, not a boolean, so a test must compare text, and an unset value
     * is null rather than false.
     */
    public String is_selected;
    public String post_content;
    public String post_excerpt;
    public String post_password;
    /**
     * start_time and end_time are independent strings; nothing checks that one comes before the
     * other or that either parses as a time.
     */
    public String start_time;

    /**
     * db_name is declared apart from its neighbours but behaves like every other field here: null
     * until set, returned exactly as given.
     */
    public String db_name;
    public String end_time;
    public String exam_time;
    /**
     * Marks, question count and percentage are all stored rather than calculated: percentage does
     * not follow from total_marks or par_que_marks, so a caller changing one must update the
     * others itself, and a negative mark is just another string.
     */
    public String total_marks;
    public String par_que_marks;
    public String par_que_marks_negative;
    public String post_id;
    public String total_question;
    public String percentage;
    /**
     * exam_start_time and exam_time are separate from start_time and end_time; writing one pair
     * leaves the other pair untouched.
     */
    public String exam_start_time;
    public String vedio_url;
    public String backcolor;
    /**
     * gpsloc is its own string and is not kept in step with latitude, longitude or location.
     */
    public String gpsloc;
    public String next_pageId;
    public String close_after;
    public String  groupId;
    /**
     * The meta_ sizes and paddings are free text with no unit or range enforced, so "100" and
     * "100px" are both kept exactly as written, and any code laying them out must parse and
     * validate them itself.
     */
    public String meta_height;
    public String meta_width ;
    public String meta_padding;
    public String meta_paddingBc;
    /**
     * meta_showtext, like is_selected, is a string flag, so an unset value reads as null rather
     * than as false.
     */
    public String meta_showtext;
    public String meta_cborder;
    public String meta_imagefit;
    public String devicewidth;
    public String meta_parts;
    /**
     * Coordinates are text: parsing "12.5" gives 12.5, but nothing here rejects a non-number or a
     * value such as "200", and location and gpsloc stay as they were when these change.
     */
    public String latitude;
    public String longitude;
    public String location;
    public String user_email;
    public String user_mobile;
    public String user_full_address;
    public String user_pin_code;
    public String user_city_area;
    /**
     * user_contact_type_id and user_cont_id are distinct fields with no link kept between them.
     */
    public String user_contact_type_id;
    public String header_title;
    /**
     * City and state ids sit beside their names, but no lookup ties them: setting user_city_id
     * leaves city_name unchanged, and the same holds for state_id and state_name.
     */
    public String user_city_id;
    public String city_name;
    public String state_name;
    public String place_holder;
    public String button_title;
    public String state_id;
    public String user_cont_id;
    /**
     * amount keeps its exact text, so a value such as "99.90" is not rounded until a caller parses
     * it.
     */
    public String amount;
    public String order_id;
    public String name;
    public String number;
    public String zoom;
    public String comment;
    /**
     * The three hover fields are independent, so changing showhover neither clears nor fills
     * hoverhtml or hoverbgcolor.
     */
    public String hoverhtml;
    public String hoverbgcolor;
    public String showhover;
    /**
     * video_uri is separate from vedio_url above; each has its own accessors and neither mirrors
     * the other.
     */
    public String video_title;
    public String video_uri;
    /**
     * One declaration creates three fields, each null until set; their accessors sit near the top
     * of the method list instead of at the end.
     */
    public String meta_delete,meta_variant,visible;

    /**
     * Each getter returns the field exactly as stored and yields null if the field was never
     * written.
     */
    public String getCall_name() {
        return call_name;
    }

    /**
     * Each setter replaces the old value outright, so passing null clears it and passing "" stores
     * an empty string that is no longer null.
     */
    public void setCall_name(String call_name) {
        this.call_name = call_name;
    }

    public String getCall_number() {
        return call_number;
    }

    public void setCall_number(String call_number) {
        this.call_number = call_number;
    }

    public String getCall_type() {
        return call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public String getCall_date() {
        return call_date;
    }

    public void setCall_date(String call_date) {
        this.call_date = call_date;
    }

    public String getCall_duration() {
        return call_duration;
    }

    public void setCall_duration(String call_duration) {
        this.call_duration = call_duration;
    }

    /**
     * These accessors serve the three fields declared together on the last field line.
     */
    public String getMeta_delete() {
        return meta_delete;
    }

    public void setMeta_delete(String meta_delete) {
        this.meta_delete = meta_delete;
    }

    public String getMeta_variant() {
        return meta_variant;
    }

    public void setMeta_variant(String meta_variant) {
        this.meta_variant = meta_variant;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getContent_type_id() {
        return content_type_id;
    }

    public void setContent_type_id(String content_type_id) {
        this.content_type_id = content_type_id;
    }


    public String getContent_type_value() {
        return content_type_value;
    }

    public void setContent_type_value(String content_type_value) {
        this.content_type_value = content_type_value;
    }

    public String getDesign_layout_id() {
        return design_layout_id;
    }

    public void setDesign_layout_id(String design_layout_id) {
        this.design_layout_id = design_layout_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Accessor names are the field name with its first letter upper-cased, so APPCFIELD1 keeps its
     * spelling; renaming a field needs its getter and setter renamed to match.
     */
    public String getAPPCFIELD1() {
        return APPCFIELD1;
    }

    public void setAPPCFIELD1(String APPCFIELD1) {
        this.APPCFIELD1 = APPCFIELD1;
    }

    public String getValtext() {
        return valtext;
    }

    public void setValtext(String valtext) {
        this.valtext = valtext;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getVariant_value() {
        return variant_value;
    }

    public void setVariant_value(String variant_value) {
        this.variant_value = variant_value;
    }

    public String getVariant_price() {
        return variant_price;
    }

    public void setVariant_price(String variant_price) {
        this.variant_price = variant_price;
    }

    public String getVariant_group() {
        return variant_group;
    }

    public void setVariant_group(String variant_group) {
        this.variant_group = variant_group;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getList_name() {
        return list_name;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    /**
     * Accessors here follow a different order from the fields: the start_time, end_time and
     * post_password pairs sit together although those fields do not, which has no effect on
     * behaviour.
     */
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPost_password() {
        return post_password;
    }

    public void setPost_password(String post_password) {
        this.post_password = post_password;
    }

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public String getTotal_marks() {
        return total_marks;
    }

    public void setTotal_marks(String total_marks) {
        this.total_marks = total_marks;
    }

    public String getPar_que_marks() {
        return par_que_marks;
    }

    public void setPar_que_marks(String par_que_marks) {
        this.par_que_marks = par_que_marks;
    }

    public String getPar_que_marks_negative() {
        return par_que_marks_negative;
    }

    public void setPar_que_marks_negative(String par_que_marks_negative) {
        this.par_que_marks_negative = par_que_marks_negative;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    /**
     * db_name's accessors come after post_id although the field is declared before end_time;
     * placement changes nothing at run time.
     */
    public String getDb_name() {
        return db_name;
    }

    public void setDb_name(String db_name) {
        this.db_name = db_name;
    }

    public String getTotal_question() {
        return total_question;
    }

    public void setTotal_question(String total_question) {
        this.total_question = total_question;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getExam_start_time() {
        return exam_start_time;
    }

    public void setExam_start_time(String exam_start_time) {
        this.exam_start_time = exam_start_time;
    }

    /**
     * getVedio_url and setVedio_url read and write only vedio_url, never video_uri.
     */
    public String getVedio_url() {
        return vedio_url;
    }

    public void setVedio_url(String vedio_url) {
        this.vedio_url = vedio_url;
    }

    public String getBackcolor() {
        return backcolor;
    }

    public void setBackcolor(String backcolor) {
        this.backcolor = backcolor;
    }

    public String getGpsloc() {
        return gpsloc;
    }

    public void setGpsloc(String gpsloc) {
        this.gpsloc = gpsloc;
    }

    /**
     * next_pageId and close_after are returned as stored; nothing in this class acts on them.
     */
    public String getNext_pageId() {
        return next_pageId;
    }

    public void setNext_pageId(String next_pageId) {
        this.next_pageId = next_pageId;
    }

    public String getClose_after() {
        return close_after;
    }

    public void setClose_after(String close_after) {
        this.close_after = close_after;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMeta_height() {
        return meta_height;
    }

    public void setMeta_height(String meta_height) {
        this.meta_height = meta_height;
    }

    public String getMeta_width() {
        return meta_width;
    }

    public void setMeta_width(String meta_width) {
        this.meta_width = meta_width;
    }

    public String getMeta_padding() {
        return meta_padding;
    }

    public void setMeta_padding(String meta_padding) {
        this.meta_padding = meta_padding;
    }

    public String getMeta_paddingBc() {
        return meta_paddingBc;
    }

    public void setMeta_paddingBc(String meta_paddingBc) {
        this.meta_paddingBc = meta_paddingBc;
    }

    public String getMeta_showtext() {
        return meta_showtext;
    }

    public void setMeta_showtext(String meta_showtext) {
        this.meta_showtext = meta_showtext;
    }

    public String getMeta_cborder() {
        return meta_cborder;
    }

    public void setMeta_cborder(String meta_cborder) {
        this.meta_cborder = meta_cborder;
    }

    public String getMeta_imagefit() {
        return meta_imagefit;
    }

    public void setMeta_imagefit(String meta_imagefit) {
        this.meta_imagefit = meta_imagefit;
    }

    public String getDevicewidth() {
        return devicewidth;
    }

    public void setDevicewidth(String devicewidth) {
        this.devicewidth = devicewidth;
    }

    public String getMeta_parts() {
        return meta_parts;
    }

    public void setMeta_parts(String meta_parts) {
        this.meta_parts = meta_parts;
    }

    /**
     * Coordinates come back as the same strings that were set, with no rounding or formatting
     * applied.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_full_address() {
        return user_full_address;
    }

    public void setUser_full_address(String user_full_address) {
        this.user_full_address = user_full_address;
    }

    public String getUser_pin_code() {
        return user_pin_code;
    }

    public void setUser_pin_code(String user_pin_code) {
        this.user_pin_code = user_pin_code;
    }

    public String getUser_city_area() {
        return user_city_area;
    }

    public void setUser_city_area(String user_city_area) {
        this.user_city_area = user_city_area;
    }

    public String getUser_contact_type_id() {
        return user_contact_type_id;
    }

    public void setUser_contact_type_id(String user_contact_type_id) {
        this.user_contact_type_id = user_contact_type_id;
    }

    public String getHeader_title() {
        return header_title;
    }

    public void setHeader_title(String header_title) {
        this.header_title = header_title;
    }

    public String getUser_city_id() {
        return user_city_id;
    }

    public void setUser_city_id(String user_city_id) {
        this.user_city_id = user_city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getPlace_holder() {
        return place_holder;
    }

    public void setPlace_holder(String place_holder) {
        this.place_holder = place_holder;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getUser_cont_id() {
        return user_cont_id;
    }

    public void setUser_cont_id(String user_cont_id) {
        this.user_cont_id = user_cont_id;
    }

    /**
     * getAmount returns the exact text last stored; it is never recalculated from item_price and
     * qty.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHoverhtml() {
        return hoverhtml;
    }

    public void setHoverhtml(String hoverhtml) {
        this.hoverhtml = hoverhtml;
    }

    public String getHoverbgcolor() {
        return hoverbgcolor;
    }

    public void setHoverbgcolor(String hoverbgcolor) {
        this.hoverbgcolor = hoverbgcolor;
    }

    public String getShowhover() {
        return showhover;
    }

    public void setShowhover(String showhover) {
        this.showhover = showhover;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    /**
     * Like every accessor here, these read and write one field and touch no other.
     */
    public String getVideo_uri() {
        return video_uri;
    }

    public void setVideo_uri(String video_uri) {
        this.video_uri = video_uri;
    }
}
