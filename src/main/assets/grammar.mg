{
 "main": [
  {
   "name": "app",
   "data": [
    "<open><Apps>"
   ],
   "priority": "1"
  },
  {
   "name": "channel",
   "data": [
    "[换到|切换到|打开]<Channel>"
   ],
   "priority": "1"
  },
  {
   "name": "weather",
   "data": [
    "[今天]<City>[的]天气[怎么样]"
   ],
   "priority": "1"
  },
  {
   "name": "call",
   "data": [
    "打电话给<Contact>"
   ],
   "priority": "1"
  },
  {
   "name": "help",
   "data": [
    "<Help>"
   ],
   "priority": "0"
  }
 ],
 "action": [
  {
   "name": "open",
   "data": [
    "打开",
    "启动"
   ]
  }
 ],
 "param": [
  {
   "name": "app_launch",
   "protocal": "[{\"service\":\"cn.gardario.appmgr\",\"code\":\"APP_LAUNCH\",\"text\":\"{0}\",\"rc\":0,\"semantic\":{\"intent\":{\"name\":\"{1}\"}}}]",
   "action": [
    "open"
   ],
   "params": [
    "MESSAGE",
    "Apps"
   ]
  },
  {
   "name": "channel_open",
   "protocal": "[{\"service\":\"cn.gardario.setting.tv\",\"code\":\"ACT_OPEN_CHANNEL\",\"text\":\"{0}\",\"rc\":0,\"semantic\":{\"intent\":{\"operator\":\"ACT_OPEN_CHANNEL\",\"operands\":\"{1}\"}}}]",
   "params": [
    "MESSAGE",
    "Channel"
   ],
   "Channel": [
    [
     "中央一台",
     "一台"
    ],
    [
     "中央五台",
     "体育频道"
    ],
    [
     "湖南卫视"
    ]
   ]
  },
  {
   "name": "weather_city",
   "protocal": "[{\"service\":\"cn.gardario.weather\",\"code\":\"FORECAST\",\"text\":\"{0}\",\"rc\":0,\"semantic\":{\"intent\":{\"city\":\"{1}\"}}}]",
   "params": [
    "MESSAGE",
    "City"
   ],
   "City": [
    [
     "北京"
    ],
    [
     "上海"
    ],
    [
     "广州"
    ],
    [
     "深圳"
    ]
   ]
  },
  {
   "name": "call",
   "protocal": "[{\"service\":\"cn.gardario.call\",\"code\":\"CALL\",\"text\":\"{0}\",\"rc\":0,\"semantic\":{\"intent\":{\"name\":\"{1}\"}}}]",
   "params": [
    "MESSAGE",
    "Contact"
   ]
  },
  {
   "name": "help",
   "protocal": "[{\"service\":\"cn.gardario.help\",\"code\":\"\",\"text\":\"{0}\",\"rc\":0,\"semantic\":{\"intent\":{}}}]",
   "params": [
    "MESSAGE",
    "Help"
   ],
   "Help": [
    [
     "帮助",
     "你能做什么"
    ]
   ]
  }
 ],
 "custom": {
  "Apps": [
   [
    "设置"
   ],
   [
    "浏览器"
   ]
  ]
 }
}
