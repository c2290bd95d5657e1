{"ret": 1, "start": -1, "end": -1, "country": "中国", "province": "上海", "city": "上海", "district": "浦东", "isp": "电信", "ip": "203.0.113.7", "type": "", "desc": ""}
