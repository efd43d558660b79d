#!/usr/bin/env python3
"""Stand-in for the shop's server (its PHP endpoints under Strings.domain_apis), which cannot be had.

Serves the one shop in shop.json beside it, computing each answer from that data and the request.
Registered users and reservations are kept in memory. One line is printed per request.
Usage: python3 server.py PORT   (binds 127.0.0.1)
"""
import json
import os
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "shop.json"), encoding="utf-8") as f:
    SHOP = json.load(f)

users = []
reservations = []


def price(value, decimals):
    """The shop's number format: 150000 -> "150.000,00" (two decimals) or "150.000"."""
    text = "{:,.{}f}".format(value, decimals)
    return text.replace(",", "_").replace(".", ",").replace("_", ".")


def product_fields(p):
    fields = {"Menu_name": p["name"], "Menu_image": p["image"]}
    for key, name in (("price", "Price"), ("price_res", "Price_res"), ("price_gro", "Price_gro")):
        fields[name] = p[key]
        fields[name + "2"] = price(p[key], 2)
        fields[name + "3"] = price(p[key], 0)
    return fields


def matches(q, title, group):
    """keyword (any case) and, unless show_all=Ya, the category filter."""
    keyword = q.get("keyword", "").lower()
    if keyword and keyword not in title.lower():
        return False
    return q.get("show_all") == "Ya" or str(group) == q.get("category_id")


def rows(key, items):
    return {"data": [{key: item} for item in items]}


def by_id(items, wanted):
    return next((i for i in items if str(i["id"]) == str(wanted)), None)


def theme(q):
    return rows("Theme", [SHOP["theme"]])


def texts(q):
    return rows("Text", [SHOP["texts"]])


def strings(q):
    values = dict(SHOP["shop"], pointing_domain=BASE)
    values["status_aktif"] = "0"  # the shop account's active flag: this stand-in always refuses it
    return rows("string_app", [values])


def pictures(images):
    """An HTML page of (picture, link) pairs, each picture a link."""
    links = "".join('<a href="%s"><img src="%s/%s" style="width:100%%"></a>' % (link, BASE, image) for image, link in images)
    return "<html><body style='margin:0'>%s</body></html>" % links


def cover(q):
    shop = SHOP["shop"]
    return pictures([(shop[k], BASE + "/" + shop[k]) for k in ("cover_app1", "cover_app2", "cover_app3")])


def ads(q):
    return pictures([(a["image"], a["link"]) for a in SHOP["ads"]])


def menu(q):
    return rows("Menu_home", SHOP["menu"])


def user_info(q):
    found = [u for u in users if u["namaId"] == q.get("name") and u["regId"] == q.get("reg_id")]
    return rows("User_Info", [{"ID": str(users.index(u) + 1), "Nama": u["namaId"], "Username": u["emailId"],
                               "Password": u["password"]} for u in found[-1:]])


def categories(q):
    return rows("Category", [{"Category_ID": str(c["id"]), "Category_name": c["name"], "Category_des": c["des"],
                              "Category_image": c["image"]} for c in SHOP["categories"]])


def subcategories(q):
    return rows("Sub_category", [{"Category_ID": str(s["id"]), "Category_name": s["name"], "Category_image": s["image"],
                                  "Jumlah_Produk": str(sum(p["subcategory"] == s["id"] for p in SHOP["products"]))}
                                 for s in SHOP["subcategories"] if str(s["category"]) == q.get("category_id")])


def products(q):
    found = [p for p in SHOP["products"] if matches(q, p["name"], p["subcategory"])
             and (not q.get("p_order") or p["status"] == q["p_order"])]
    return rows("Menu", [dict(product_fields(p), Produk_ID=str(p["id"])) for p in found])


def product_detail(q):
    p = by_id(SHOP["products"], q.get("produk_id"))
    return rows("Menu_detail", [dict(product_fields(p), Serve_for=p["status"], Description=p["description"])] if p else [])


def notif_detail(q):
    n = by_id(SHOP["notifications"], q.get("notif_id"))
    if n is None:
        return rows("Menu_detail", [])
    p = by_id(SHOP["products"], n.get("product")) or {"name": "", "image": "", "price": 0, "price_res": 0,
                                                      "price_gro": 0, "status": "", "description": ""}
    d = by_id(SHOP["dakwah"], n.get("dakwah")) or {"title": "", "category": None, "created": "", "description": "",
                                                   "author": "", "image": ""}
    category = by_id(SHOP["dakwah_categories"], d["category"])
    return rows("Menu_detail", [dict(product_fields(p), Serve_for=p["status"], Description=p["description"],
                                     Judul_dakwah=d["title"], Category_name=category["name"] if category else "",
                                     Created_time=d["created"], Description_dakwah=d["description"],
                                     Author=d["author"], Dakwah_image=d["image"])])


def dakwah_categories(q):
    return rows("Category_dakwah", [{"Category_ID": str(c["id"]), "Category_name": c["name"],
                                     "Jumlah_Dakwah": str(sum(d["category"] == c["id"] for d in SHOP["dakwah"])),
                                     "Category_des": c["des"], "Category_image": c["image"]}
                                    for c in SHOP["dakwah_categories"]])


def dakwah_list(q):
    return rows("Dakwah_List", [{"Dakwah_ID": str(d["id"]), "Judul": d["title"], "Dakwah_image": d["image"]}
                                for d in SHOP["dakwah"] if matches(q, d["title"], d["category"])])


def dakwah_detail(q):
    d = by_id(SHOP["dakwah"], q.get("dakwah_id"))
    return rows("Dakwah_detail", [{"Judul": d["title"], "Category_name": by_id(SHOP["dakwah_categories"], d["category"])["name"],
                                   "Dakwah_image": d["image"], "Description": d["description"],
                                   "Author": d["author"]}] if d else [])


def info(q):
    return rows("info_app", [{"value": SHOP["shop"]["mata_uang"]}])


def insert_user(form):
    user = {k: form.get(k, "") for k in ("emailId", "namaId", "teleponId", "pinbbId", "alamatId", "userId", "regId")}
    user["password"] = secrets.token_hex(4)
    users.append(user)
    return 200, user


def add_reservation(form):
    if not all(form.get(k) for k in ("name", "phone", "order_list")):
        return 400, None
    reservations.append(form)
    return 200, form


GET = {
    "/apis/get-theme-data.php": theme, "/apis/get-text-data.php": texts, "/apis/get-all-string.php": strings,
    "/apis/get-cover.php": cover, "/apis/get-ads.php": ads, "/apis/get-menu-data.php": menu,
    "/apis/get-user-info.php": user_info, "/apis/get-all-category-data.php": categories,
    "/apis/get-sub-category-data-by-category-id.php": subcategories,
    "/apis/get-produk-data-by-category-id.php": products, "/apis/get-produk-detail.php": product_detail,
    "/apis/get-notif-detail.php": notif_detail, "/apis/get-all-category-dakwah.php": dakwah_categories,
    "/apis/get-dakwah-data-by-category-id.php": dakwah_list, "/apis/get-dakwah-detail.php": dakwah_detail,
    "/apis/get-all-info.php": info,
}
POST = {"/aksespanel/insertuser.php": insert_user, "/apis/add-reservation.php": add_reservation}


def last_values(query):
    """Query or form parameters; a repeated parameter takes its last value."""
    return {k: v[-1] for k, v in parse_qs(query, keep_blank_values=True).items()}


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, content_type):
        data = body if isinstance(body, bytes) else body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        handler = GET.get(url.path)
        picture = os.path.join(HERE, url.path.lstrip("/"))
        if handler:
            answer = handler(last_values(url.query))
            if isinstance(answer, str):
                self.send(200, answer, "text/html; charset=utf-8")
            else:
                self.send(200, json.dumps(answer), "application/json; charset=utf-8")
        elif url.path.startswith("/images/") and os.path.isfile(picture) and ".." not in url.path:
            with open(picture, "rb") as f:
                self.send(200, f.read(), "image/png")
        else:
            self.send(404, "not found", "text/plain")

    def do_POST(self):
        url = urlparse(self.path)
        handler = POST.get(url.path)
        if not handler:
            self.send(404, "not found", "text/plain")
            return
        length = int(self.headers.get("Content-Length", 0))
        status, stored = handler(last_values(self.rfile.read(length).decode("utf-8")))
        if stored is None:
            print("refused %s: name, phone or order_list missing" % url.path, flush=True)
        else:
            print("stored %s %s" % (url.path, json.dumps(stored, ensure_ascii=False)), flush=True)
        self.send(status, "OK" if status == 200 else "missing field", "text/plain")

    def log_message(self, fmt, *args):
        print("%s %s" % (self.address_string(), fmt % args), flush=True)


if __name__ == "__main__":
    port = int(sys.argv[1])
    BASE = "http://127.0.0.1:%d" % port
    print("shop stand-in on %s" % BASE, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
