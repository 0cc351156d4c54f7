javascript:(function(){var links=document.querySelectorAll('a.update-info');for(var i=0;i<links.length;i++){links[i].removeAttribute('href');}})()
